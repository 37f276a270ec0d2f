/*
 * Reads a video id from the "videoid" extra and starts it from 0 seconds once the embedded player
 * reports that it is ready, with the player view following this activity's lifecycle.
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

// plays one YouTube video (live darshan, live aarti, banners, notifications): extra "videoid"
public class YoutubeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        // Declared final so the listener below can capture it. It is null when the extra is
        // missing.
        final String videoid = getIntent().getStringExtra("videoid");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // loadVideo starts playback at the given second, here 0.
                youTubePlayer.loadVideo(videoid, 0);
            }
        });
    }
}
