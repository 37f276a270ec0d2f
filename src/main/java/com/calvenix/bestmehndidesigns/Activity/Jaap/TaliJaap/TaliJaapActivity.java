/*
 * Collects the settings for a new tali jaap and starts TaliJaap with them as extras. The settings
 * are the mantra text, the target count and five on/off switches. Two tabs from TaliViewAdop list
 * the jaaps saved under "pending" and "complete". Each time the screen comes back to the
 * foreground, onResume opens the "ramdiary" Room database and runs GetAllCount once per status,
 * then writes the result into that tab's title. The menu opens an information screen, or runs
 * DeleteAllData on the same database and recreates the activity so tabs and counts are read again.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Adop.TaliViewAdop;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.DeleteAllData;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.GetAllCount;
import com.calvenix.bestmehndidesigns.Activity.Others.InformationActivity;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Ram naam (tali) jaap: the settings of a new jaap, and its pending and completed jaaps in two tabs.
public class TaliJaapActivity extends AppCompatActivity {
    /**
     * The count field must be non-blank before a jaap can start; the mantra text is passed on as
     * typed, without trimming.
     */
    private EditText mantra, count;
    /**
     * Each switch's checked state travels as its own boolean extra when the jaap starts.
     */
    private Switch mode, manjeera, dhol, mix, gender;
    private TabLayout tabLayout;
    /**
     * Read once in onCreate from the "lang" preferences; false is the default and picks the Hindi
     * texts.
     */
    private boolean english;
    /**
     * Status values handed to GetAllCount, in tab order: index 0 is pending and index 1 is
     * complete. They must stay aligned with labels.
     */
    private final String[] status = {"pending", "complete"};
    /**
     * Tab titles in the same order as status; onResume appends a count, e.g. "Pending" with a
     * count of 3 becomes "Pending (3)".
     */
    private String[] labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tali_jaap);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);

        mantra = findViewById(R.id.editTextText);
        count = findViewById(R.id.editTextText2);
        mode = findViewById(R.id.switch1);
        manjeera = findViewById(R.id.switch2);
        gender = findViewById(R.id.switch3);
        dhol = findViewById(R.id.switch4);
        mix = findViewById(R.id.switch5);
        getSupportActionBar().setTitle(getResources().getString(english ? R.string.talijaape : R.string.talijaap));
        labels = english ? new String[]{"Pending", "Complete"} : new String[]{"अधूरे", "पूर्ण"};
        manjeera.setText(getResources().getString(english ? R.string.manjeerae : R.string.manjeera));
        dhol.setText(getResources().getString(english ? R.string.Damrue : R.string.damru));
        mix.setText(getResources().getString(english ? R.string.mixee : R.string.mix));
        gender.setText(getResources().getString(english ? R.string.maletypee : R.string.maletype));

        tabLayout = findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        // The adapter is given 2 pages, matching the two entries of status and labels.
        viewPager2.setAdapter(new TaliViewAdop(this, this, 2));
        // The mediator names each tab from labels by position; attach must come after setAdapter,
        // or the mediator has no pages to name.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(labels[position])).attach();

        findViewById(R.id.button2).setOnClickListener(v -> {
            // A blank count shows a toast in the chosen language and starts nothing.
            if (count.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, english ? "Enter the jaap count" : "जाप संख्या लिखें", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, TaliJaap.class);
            // The trimmed count goes through Integer.parseInt and travels as an int extra;
            // "remain" is always false when started from this screen.
            intent.putExtra("count", Integer.parseInt(count.getText().toString().trim()));
            intent.putExtra("remain", false);
            intent.putExtra("mode", mode.isChecked());
            intent.putExtra("mantra", mantra.getText().toString());
            // The extra key is "manjera", spelled differently from the field, so a reader of this
            // intent must use that exact key.
            intent.putExtra("manjera", manjeera.isChecked());
            intent.putExtra("dhol", dhol.isChecked());
            intent.putExtra("mix", mix.isChecked());
            intent.putExtra("gender", gender.isChecked());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tab titles with the number of jaaps in each
        AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "ramdiary").build();
        // One GetAllCount task runs per status, and their results may arrive in either order. Each
        // callback therefore carries its own tab index.
        for (int i = 0; i < status.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable i.
            final int tab = i;
            new GetAllCount(new AddCartItem.ContactListenner() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String from) {
                    // from carries the count as text. The title is rebuilt from labels each time,
                    // so repeated resumes replace the count instead of stacking counts.
                    tabLayout.getTabAt(tab).setText(labels[tab] + " (" + from + ")");
                }
            }).execute(db, status[i]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tali_jaap_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.favourite11) {
            Intent in = new Intent(this, InformationActivity.class);
            // The mode 1 extra selects the Ram jaap information; the title is passed in the chosen
            // language.
            in.putExtra("mode", 1);
            in.putExtra("title", english ? "Information About Ram Jaap" : "राम जाप की जानकारी");
            startActivity(in);
            return true;
        } else if (item.getItemId() == R.id.favourite12) {
            // DeleteAllData runs on a newly built database. Its onEnd calls recreate(), so
            // onCreate and onResume run again and the tabs and counts reload.
            new DeleteAllData(new AddCartItem.ContactListenner() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String from) {
                    recreate();
                }
            }).execute(Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "ramdiary").build());
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
