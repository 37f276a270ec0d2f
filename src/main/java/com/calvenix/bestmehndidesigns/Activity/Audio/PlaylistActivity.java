/*
 * Lists the tracks in the playback service's shared plyerList and lets the user jump to a track or
 * toggle play/pause. The starting track index arrives as the "pos" extra and also sets the action
 * bar subtitle. The list cannot be clicked until the service binds, because onServiceConnected
 * creates the adapter and attaches the click listener. Back and Up both finish the screen with the
 * same slide-out animation.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import static com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService.plyerList;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.PlayListAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.R;

import java.util.Objects;

public class PlaylistActivity extends AppCompatActivity implements PlayListAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private PlayListAdop adop1;
    /**
     * Index into plyerList passed in by the caller; it is given to the adapter and used for the
     * subtitle.
     */
    private int pos;
    AudioPlayerService audioPlayerService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            // The adapter is created only here, so click callbacks can use audioPlayerService
            // without a null check; the spinner shown in onCreate is hidden at this point.
            if (audioPlayerService != null) {
                progressBar.setVisibility(View.INVISIBLE);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(PlaylistActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                adop1 = new PlayListAdop(PlaylistActivity.this, plyerList,pos);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(PlaylistActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioPlayerService = null;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Playlist");
        // The connection callback arrives on the main thread after onCreate returns, so the views
        // looked up below are already set when it runs.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        pos = getIntent().getIntExtra("pos",-1);
        // Requires plyerList to be already filled and pos to be a valid index; the default of -1
        // from getIntExtra would make get throw.
        getSupportActionBar().setSubtitle(plyerList.get(pos).getTitle());
        // Replaces default back handling so hardware/gesture back matches the Up button's exit
        // animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback( true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
            }
        });
        recyclerView = findViewById(R.id.recycle);
        progressBar = findViewById(R.id.load_video3);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme2(View view, int position) {
        // Tapping the track already playing toggles play/pause, and any other row starts playback
        // at that index.
        if (position == audioPlayerService.getCurrentSongPosition())
            audioPlayerService.setplaypause();
        else
            audioPlayerService.setPlayNextAtIndex(position);
    }
}
