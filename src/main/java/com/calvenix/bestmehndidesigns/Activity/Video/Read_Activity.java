/*
 * Copies the list the caller left in utility into three parallel lists, keys, ids and titles,
 * which share one index, and shows the same list below the player. itemclickme2 is the single
 * place that switches videos: it sets position, the title and the heart icon, and loads the video
 * once the player exists. The player's onReady calls itemclickme2 again with the current position,
 * so a choice made before the player is ready still plays. The heart toggles the current key in
 * My_Database, which Your_Fav reads.
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterHomeVideos;
import com.calvenix.bestmehndidesigns.adop.Singer_Video_Adop;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.My_Database;
import com.calvenix.bestmehndidesigns.util.utility;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

// plays the video at "position" of the list the caller left in utility: categoryBvh (singer videos, "mode" 2)
// or categoryYvh ("mode1" 0); the rest of the list is shown below and a tap plays that one;
// the heart adds the playing video to the favourites (My_Database, listed by Your_Fav) or removes it
public class Read_Activity extends AppCompatActivity implements AdopterHomeVideos.ItemClickListener, Singer_Video_Adop.ItemClickListener {
    /**
     * ids holds YouTube video ids, titles holds display titles and keys holds the record ids used
     * as favourite keys. Entry i of each list describes the same video.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private ImageView favourite;
    private My_Database db;
    private YouTubePlayer player;
    /**
     * Index into the three lists of the video being shown. Every method here reads it, so it must
     * stay a valid index.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_);
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only a "mode" extra of 2 selects the singer videos. Any other value, or a missing extra,
        // uses categoryYvh.
        if (getIntent().getIntExtra("mode", 0) == 2) {
            for (Home_Data.singervideos video : utility.categoryBvh) {
                keys.add(video.getId());
                ids.add(video.getVideoId());
                titles.add(video.getLyricsTitle());
            }
            Singer_Video_Adop adop = new Singer_Video_Adop(this, utility.categoryBvh);
            adop.setClickListener(this);
            recyclerView.setAdapter(adop);
        } else {
            for (VideoDataItem.VideoBhajan video : utility.categoryYvh) {
                keys.add(video.getId());
                ids.add(video.getVideoId());
                titles.add(video.getLyricsTitle());
            }
            AdopterHomeVideos adop = new AdopterHomeVideos(this, utility.categoryYvh);
            adop.setClickListener(this);
            recyclerView.setAdapter(adop);
        }
        db = new My_Database(this);
        favourite = findViewById(R.id.favouriteimg);
        favourite.setOnClickListener(v -> {
            // A count above zero means the key is already a favourite, so the tap removes it.
            // Otherwise a tap stores it.
            if (db.ceckFav(keys.get(position)) > 0) {
                db.deletFavLyrics(keys.get(position));
            } else {
                // The favourite is stored as a Home_Data.bhajanvideo built from the current
                // entries of the three lists.
                Home_Data.bhajanvideo video = new Home_Data.bhajanvideo();
                video.setId(keys.get(position));
                video.setLyricsTitle(titles.get(position));
                video.setVideoId(ids.get(position));
                db.add_LyricsToFav(video, "");
            }
            // Reads the database again so the icon matches the row that was just added or removed.
            showFavourite();
        });
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Ties the player view to this activity's lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                player = youTubePlayer;
                // Plays the current position, which may have changed through list taps while the
                // player was loading.
                itemclickme2(null, position);
            }
        });
        // Runs before the player is ready. It sets the title and the icon for the starting index,
        // and onReady later loads the video.
        itemclickme2(null, getIntent().getIntExtra("position", 0));
    }

    @Override
    public void itemclickme2(View view, int pos) {
        // The view argument is not used. pos must be a valid index into the three lists.
        position = pos;
        setTitle(titles.get(pos));
        showFavourite();
        if (player != null) {
            player.loadVideo(ids.get(pos), 0);
        }
    }

    private void showFavourite() {
        favourite.setImageResource(db.ceckFav(keys.get(position)) > 0 ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24);
    }
}
