/*
 * Binds to AudioPlayerService and, once connected, wires the screen's controls to the effect
 * objects that service holds. A spinner chooses among the equalizer's presets, and two seek bars
 * set the bass boost and virtualizer strengths. onCreate only binds, and setEffects runs from
 * onServiceConnected, so the controls do nothing until the service answers. Each change goes
 * straight to an effect object; this screen saves nothing itself.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The equalizer screen of the player's menu: the presets of the equalizer AudioPlayerService put on the playing track,
 * and the strengths of its bass boost and virtualizer.
 */
public class MusicEquilizer extends AppCompatActivity {
    private AudioPlayerService audioPlayerService;
    /**
     * Keeps the bound service so setEffects can read its effect fields; cleared on disconnect.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioPlayerService = ((AudioPlayerService.LocalBinder) service).getService();
            setEffects();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioPlayerService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_equilizer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Equalizer");
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onCreate; without it the connection would outlive the screen.
        unbindService(serviceConnection);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setEffects() {
        final Equalizer equalizer = audioPlayerService.equalizer;
        // With no equalizer to control, the user is told to start playback and the screen closes.
        if (equalizer == null) {
            Toast.makeText(this, "Play a bhajan first", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        List<String> presets = new ArrayList<>();
        // Preset indexes are shorts in the Equalizer API, so a spinner position is the preset
        // number.
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            presets.add(equalizer.getPresetName(i));
        }
        Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presets));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean laidOut; // the spinner reports its first item once when it is laid out: no choice yet

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (laidOut) {
                    equalizer.usePreset((short) position);
                }
                laidOut = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final BassBoost bass = audioPlayerService.mBass;
        final Virtualizer virtualizer = audioPlayerService.virtualizer;
        SeekBar bassBar = findViewById(R.id.seekBar1);
        SeekBar virtualBar = findViewById(R.id.seekBar3);
        // A missing effect leaves its bar disabled and without a listener.
        bassBar.setEnabled(bass != null);
        virtualBar.setEnabled(virtualizer != null);
        if (bass != null) {
            // The current strength is shown before the listener is attached, so setting the bar
            // here does not write back to the effect.
            bassBar.setProgress(bass.getRoundedStrength());
            bassBar.setOnSeekBarChangeListener(new Strength() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is passed straight through as the strength, so the bar's maximum
                    // decides the highest strength that can be set.
                    bass.setStrength((short) progress);
                }
            });
        }
        if (virtualizer != null) {
            virtualBar.setProgress(virtualizer.getRoundedStrength());
            virtualBar.setOnSeekBarChangeListener(new Strength() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    virtualizer.setStrength((short) progress);
                }
            });
        }
    }

    /**
     * Empty touch callbacks, so each strength bar only has to override onProgressChanged.
     */
    private abstract static class Strength implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
