/*
 * Mantra counting screen. It reads a mantra and a target count from the launching intent and
 * advances a counter toward that target. In manual mode each touch on the layout counts a step; in
 * audio mode a raw clip replays on each completion and each completion counts. Every step restarts
 * a short raw video from near its start. Reaching the target vibrates, stores a completed entry
 * with count, mantra and a timestamp in My_Database under "patha", and finishes. Leaving early in
 * manual mode saves the progress as a reminder, or updates the reminder it was resumed from. Back
 * also stops and releases any audio player.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.My_Database;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class JapGanak extends AppCompatActivity {
    private MediaPlayer mPlayer2;
    private TextView txt, txt56,txt58, totalcount;
    /**
     * Steps done so far, shown in txt56. It starts at 0, or at the remain1 extra when resuming a
     * reminder.
     */
    private int incr = 0;
    private ImageView img26;

    /**
     * mode true selects audio counting. where true means resuming the reminder identified by id_2.
     * hotflag lets the manual completion entry be written at most once, even if more touch events
     * arrive before the screen closes.
     */
    private boolean mode, where, hotflag = true;
    private String mantra, id_2;


    private int count, posw;
    private My_Database db;
    private ConstraintLayout clickanywhere;
    private Vibrator vibe;
    private VideoView img69;

    /**
     * Reloads the raw video on each resume and positions it at 1 ms. The step handlers call start
     * on img69, so it must be set before the first step.
     */
    @Override
    protected void onResume() {
        super.onResume();
        img69 = findViewById(R.id.imageView69);
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.japppk;
        img69.setVideoURI(Uri.parse(videoPath));
        img69.seekTo(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jap_ganak);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.count));

        db = new My_Database(getApplicationContext());

        clickanywhere = findViewById(R.id.clickanywhere);
        txt56 = findViewById(R.id.textView56);
        txt58 = findViewById(R.id.textView58);
        img26 = findViewById(R.id.imageView70);
        txt58 = findViewById(R.id.textView58);
        txt = findViewById(R.id.textView55);
        totalcount = findViewById(R.id.textView59);

        // count is the target. With the default 0, incr < count - 1 is false on the first step, so
        // a single step completes the session.
        count = getIntent().getIntExtra("count", 0);
        mode = getIntent().getBooleanExtra("mode", false);

        where= getIntent().getBooleanExtra("remain", false);

        mantra =  getIntent().getStringExtra("mantra");
        posw = getIntent().getIntExtra("posw", 0);
        txt.setText(mantra);

        // A resumed reminder continues from the stored remain1 and keeps id_2, so that reminder
        // can be updated or deleted later.
        if (where){
            incr = getIntent().getIntExtra("remain1", 0);
            id_2 = getIntent().getStringExtra("id");
            mantra =  getIntent().getStringExtra("mantra");
            txt.setText(mantra);
        }

        // Audio mode hides txt58 and shows the play/pause button. The button's listener does
        // nothing until mPlayer2 exists.
        if (mode){

            txt58.setVisibility(View.GONE);
            img26.setVisibility(View.VISIBLE);
            txt.setText(mantra);

                img26.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPlayer2!=null) {
                            if (mPlayer2.isPlaying()) {
                                mPlayer2.pause();
                                img26.setImageResource(com.google.android.exoplayer2.R.drawable.exo_icon_play);
                            } else {
                                mPlayer2.start();
                                img26.setImageResource(R.drawable.ic_baseline_pause_24);

                            }
                        }
                    }
                });
                // posw 0 or 1 picks one of two raw audio clips, which starts playing at once.
                if (posw == 0) {
                    mPlayer2 = MediaPlayer.create(this, R.raw.ram3);
                    mPlayer2.start();

                } else if (posw==1){
                    mPlayer2 = MediaPlayer.create(this, R.raw.ram1);
                    mPlayer2.start();

                }


            // Each finished playback is one step. With count 108 the clip plays 108 times: the
            // 108th completion finds incr at 107 and ends the session.
            mPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {


                    if (incr < (count-1)) {
                        incr++;

                        txt56.setText("" + incr);
                        mPlayer2.start();
                        // A video still playing is rewound to 1 ms before restarting, so each step
                        // shows the clip from near its start.
                        if (img69.isPlaying()){
                            img69.seekTo(1);
                            img69.start();
                        }else
                            img69.start();

                    } else {
                        // The audio completion entry is titled count/mantra with an "(Audio)"
                        // suffix and uses the current date and time as its video id. Unlike the
                        // touch path, it does not delete a resumed reminder.
                        vibe.vibrate(300);
                        Home_Data.bhajanvideo bhajanvideo = new Home_Data.bhajanvideo();
                        String date_n = new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(Calendar.getInstance().getTime());
                        bhajanvideo.setLyricsTitle(count+"/"+mantra+" (Audio)");
                        bhajanvideo.setVideoId("" + date_n);
                        db.add_LyricsToComp(bhajanvideo,"patha");

                        JapGanak.this.finish();
                    }


                }
            });
        }else {

            txt58.setVisibility(View.VISIBLE);
            img26.setVisibility(View.GONE);
        }

        totalcount.setText("कुल जाप : "+ count);
        txt56.setText(""+incr);

        // Fetched after both listeners are registered. They use it only when the target is
        // reached, which can happen only after onCreate returns.
        vibe = (Vibrator) getSystemService (VIBRATOR_SERVICE);


        // Every touch event delivered to the layout counts as one step, whatever its action.
        // Returning false leaves the event unconsumed.
        clickanywhere.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!mode) {
                    // With count 108 and incr starting at 0, touches 1 to 107 raise incr to 107
                    // and touch 108 completes.
                    if (incr < (count - 1)) {
                        incr++;


                        txt56.setText("" + incr);
                        if (img69.isPlaying()) {
                            img69.seekTo(1);
                            img69.start();
                        } else
                            img69.start();
                    } else {
                        vibe.vibrate(300);
                        // A resumed reminder is deleted by id_2 once its target is reached.
                        if (where)
                        {
                            db.deletFavRem(id_2);
                        }

                        if (hotflag){
                            Home_Data.bhajanvideo bhajanvideo = new Home_Data.bhajanvideo();
                            String date_n = new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(Calendar.getInstance().getTime());
                            bhajanvideo.setLyricsTitle(count+"/"+mantra);
                            bhajanvideo.setVideoId("" + date_n);
                            db.add_LyricsToComp(bhajanvideo,"patha");
                            hotflag = false;
                        }
                        JapGanak.this.finish();
                    }
                }

                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }
    @Override
    public void onBackPressed() {
        // Only an unfinished manual session is saved. The title packs incr, count and mantra with
        // slashes, for example 40/108/ followed by the mantra, and the current date and time go in
        // the video id.
        if (incr < count){
            if (!mode) {
                // A resumed session updates its reminder in place by id_2; a new session adds a
                // reminder under "patha".
                if (where)
                {
                    Home_Data.bhajanvideo bhajan = new Home_Data.bhajanvideo();
                    String date_n = new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(Calendar.getInstance().getTime());
                    bhajan.setLyricsTitle(incr+"/"+count+"/" + mantra);
                    bhajan.setVideoId("" + date_n);
                    db.update_LyricsToRem(bhajan, ""+id_2);
                }else{
                    Home_Data.bhajanvideo bhajan = new Home_Data.bhajanvideo();
                    String date_n = new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(Calendar.getInstance().getTime());
                    bhajan.setLyricsTitle(incr+"/"+count+"/" + mantra);
                    bhajan.setVideoId("" + date_n);
                    db.add_LyricsToRem(bhajan, "patha");
                }
            }
        }

        // mPlayer2 is created only in audio mode with posw 0 or 1. It is stopped and released here
        // before the activity closes.
        if (mPlayer2!=null) {
            mPlayer2.stop();
            mPlayer2.release();
        }

        super.onBackPressed();

    }


}
