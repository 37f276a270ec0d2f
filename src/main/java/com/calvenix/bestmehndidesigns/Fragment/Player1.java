/*
 * Plays a local video file in a looping ExoPlayer view. The file path is passed in the "url"
 * argument. The player is built in onCreateView, started in onResume, paused in onPause and
 * released in onDestroy. The resume and pause methods use the player field, so they rely on
 * onCreateView having built it first.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class Player1 extends Fragment {
    SimpleExoPlayer player;
    private PlayerView playerView;
    String id_2;
    private ImageButton exoplay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.short_video_player, container, false);
        playerView = rootView.findViewById(R.id.video_view);
        exoplay = rootView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play);
        // The "url" argument is a file system path, not a web address, because playnew wraps it
        // with Uri.fromFile.
        String url = getArguments().getString("url");
        playnew(url);



        return rootView;
    }

    /**
     * Builds a new player with adaptive track selection, attaches it to the view and prepares the
     * file as a progressive source. Playback is left paused so that onResume starts it.
     */
    public void playnew(String url) {
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = new SimpleExoPlayer.Builder(requireContext(), new DefaultRenderersFactory(requireContext())).setTrackSelector(new DefaultTrackSelector(requireContext(), videoTrackSelectionFactory)).setLoadControl(new DefaultLoadControl()).build();
        playerView.setPlayer(player);

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "Exo2"), defaultBandwidthMeter);
        Log.i("hjjjjj", url);
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(new File(url)));
        // The true argument resets the playback position to the start, and the false argument
        // keeps the existing state.
        player.prepare(videoSource, true, false);


        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
        playerView.setUseController(true);
        // REPEAT_MODE_ONE replays the same item without end.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts or continues playback each time the fragment becomes visible.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released here, so it cannot be used after this call.
        player.stop();
        player.release();
    }

}
