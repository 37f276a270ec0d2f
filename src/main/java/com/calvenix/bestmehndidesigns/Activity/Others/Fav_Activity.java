/*
 * Sets the status-saver title in the chosen language and puts Fav_Fragment into
 * fragment_container.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Fragment.Fav_Fragment;
import com.calvenix.bestmehndidesigns.R;

/** The WhatsApp status saver (Menu tab): hosts Fav_Fragment. */
public class Fav_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        getSupportActionBar().setTitle(getString(english ? R.string.statussavere : R.string.statussaver));
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new Fav_Fragment()).commit();
        }
    }
}
