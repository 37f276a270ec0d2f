/*
 * Counts one tali jaap toward a target, either by taps on the screen or by replaying a Ram voice
 * clip. In the voice mode each completed play counts one repetition, and an optional looping
 * rhythm can play behind either mode. Its settings arrive as intent extras. When the count reaches
 * the target the jaap is saved as complete and the screen closes, while leaving early by back or
 * up saves it as pending. Saving runs background tasks on the Room database named ramdiary, and
 * both players are released in onDestroy.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.RemoveDataPid;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.UpdateItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// One tali jaap: each clap (tap) or each played "Ram" (audio mode) counts; left before the end it is kept as pending, at the end as complete.
public class TaliJaap extends AppCompatActivity {
    /**
     * count is the target, done the progress so far, and id the stored row of a resumed jaap.
     */
    private int count, done, id;
    private boolean resumed, mode, manjeera, dhol, mix, gender;
    private String mantra;
    private TextView txtDone;
    private MediaPlayer voice, music;
    private AppDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tali_jaap2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getResources().getString(english ? R.string.talicounte : R.string.talicount));

        Intent in = getIntent();
        count = in.getIntExtra("count", 0);
        resumed = in.getBooleanExtra("remain", false);
        done = in.getIntExtra("remaing", 0);
        mode = in.getBooleanExtra("mode", false);
        mantra = in.getStringExtra("mantra");
        manjeera = in.getBooleanExtra("manjera", false);
        dhol = in.getBooleanExtra("dhol", false);
        mix = in.getBooleanExtra("mix", false);
        gender = in.getBooleanExtra("gender", false);
        id = in.getIntExtra("id", 0);
        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "ramdiary").build();

        ((TextView) findViewById(R.id.textView55)).setText(mantra);
        ((TextView) findViewById(R.id.textView59)).setText((english ? "Total jaap : " : "कुल जाप : ") + count);
        txtDone = findViewById(R.id.textView56);
        txtDone.setText("" + done);

        // mix wins over manjeera, which wins over dhol. 0 means no rhythm, and music then stays
        // null.
        int background = mix ? R.raw.mix2 : manjeera ? R.raw.manjeeraw : dhol ? R.raw.damru : 0;
        if (background != 0) {
            music = MediaPlayer.create(this, background);
            music.setLooping(true);
            music.start();
        }
        if (mode) {
            // gender true picks ram3, false picks ram1.
            voice = MediaPlayer.create(this, gender ? R.raw.ram3 : R.raw.ram1);
            // Each finished play counts one, and count() restarts the clip. With a target of 3,
            // the clip plays three times and the third completion saves and closes.
            voice.setOnCompletionListener(mp -> count());
            voice.start();
        } else {
            findViewById(R.id.clickanywhere).setOnClickListener(v -> count());
        }
    }

    private void count() {
        // Ignores counts past the target, which also makes a target of 0 count nothing.
        if (done >= count) {
            return;
        }
        done++;
        txtDone.setText("" + done);
        // Reaching the target saves as complete and finishes without going through onBackPressed,
        // so no pending save follows.
        if (done == count) {
            save("complete");
            finish();
        } else if (mode) {
            voice.start();
        }
    }

    private void save(String status) {
        // Timestamp as day-month-year, then 24-hour hours and minutes.
        String date = new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(Calendar.getInstance().getTime());
        RamTaliItemEntry entry = new RamTaliItemEntry(count, done, mode, mantra, manjeera, dhol, mix, gender, date, status);
        UpdateItem.ContactListenner none = new UpdateItem.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String from) {
            }
        };
        // A pending save hands id to the task, which is 0 for a jaap started fresh.
        if (status.equals("pending")) {
            // a resumed jaap (id) gets its new progress, a new one is added
            new AddCartItem(new AddCartItem.ContactListenner() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String from) {
                }
            }).execute(db, entry, id);
        } else if (resumed) {
            // A resumed jaap that completes first removes its stored row by id. Only in that
            // task's callback does it start UpdateItem, so the two steps run in order.
            new RemoveDataPid(new RemoveDataPid.ContactListenner() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String from) {
                    new UpdateItem(none).execute(db, entry);
                }
            }).execute(db, id);
        } else {
            new UpdateItem(none).execute(db, entry);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Saves only when unfinished, so a completed jaap is not stored twice.
        if (done < count) {
            save("pending");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voice != null) {
            voice.release();
        }
        if (music != null) {
            music.release();
        }
    }
}
