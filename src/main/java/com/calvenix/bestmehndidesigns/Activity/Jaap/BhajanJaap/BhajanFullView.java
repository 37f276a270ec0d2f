/*
 * Runs a tap counter for one bhajan, with an optional looping rhythm track picked from the intent
 * flags. The bhajan number shown is the intent's zero-based position plus one, so position 0 shows
 * as bhajan 1. The title follows the saved language flag, and any player is created in onCreate
 * and released in onDestroy.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.BhajanJaap;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

// Bhajan jaap of the chosen bhajan (position): the chosen manjeera, damru or mixed rhythm plays in a loop while the
// bhajan is sung; each tap counts one round; the button pauses and resumes the rhythm.
public class BhajanFullView extends AppCompatActivity {
    private MediaPlayer music;
    /**
     * Rounds tapped so far. It starts at zero and is shown after a pre-increment, so the first tap
     * displays 1.
     */
    private int rounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan_full_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getResources().getString(english ? R.string.bhajanjaape : R.string.bhajanjaap));

        ((TextView) findViewById(R.id.textView55)).setText((english ? "Bhajan " : "भजन ") + (getIntent().getIntExtra("position", 0) + 1));
        TextView txtRounds = findViewById(R.id.textView56);
        findViewById(R.id.clickanywhere).setOnClickListener(v -> txtRounds.setText("" + (++rounds)));

        boolean mix = getIntent().getBooleanExtra("mix", false);
        boolean manjeera = getIntent().getBooleanExtra("manjeera", false);
        boolean dhol = getIntent().getBooleanExtra("dhol", false);
        // The flags are checked in order mix, then manjeera, then dhol, so with mix and dhol both
        // set, mix2 plays. Zero means no rhythm was chosen.
        int sound = mix ? R.raw.mix2 : manjeera ? R.raw.manjeeraw : dhol ? R.raw.damru : 0;
        ImageView play = findViewById(R.id.imageView70);
        // With no rhythm the toggle is hidden and music stays null, which is why onDestroy checks
        // for null.
        if (sound == 0) {
            play.setVisibility(ImageView.GONE);
            return;
        }
        music = MediaPlayer.create(this, sound);
        music.setLooping(true);
        music.start();
        // The icon shows the action the next tap will take.
        play.setOnClickListener(v -> {
            if (music.isPlaying()) {
                music.pause();
                play.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            } else {
                music.start();
                play.setImageResource(R.drawable.ic_baseline_pause_24);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (music != null) {
            music.release();
        }
    }
}
