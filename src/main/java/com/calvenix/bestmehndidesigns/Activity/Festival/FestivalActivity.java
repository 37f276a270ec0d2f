/*
 * Shows one festival's content in four bottom-navigation tabs. Each tab is a fragment built with
 * the festival name from the intent and swapped into the container by show. The name also becomes
 * the screen title. With the "lang" flag set, the four tab titles switch to their English strings
 * by menu position.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.ReelsFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.StatuFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.VideoFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.WallpaperFragment;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

// the festival page (extra "festival"): its images, wallpapers, reels and videos in four bottom tabs
public class FestivalActivity extends AppCompatActivity {
    private String festival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        festival = getIntent().getStringExtra("festival");
        setTitle(festival);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        if (getSharedPreferences("lang", 0).getBoolean("flag", false)) {
            bottomNavigationView.getMenu().getItem(0).setTitle(R.string.statuse);
            bottomNavigationView.getMenu().getItem(1).setTitle(R.string.wallpapere);
            bottomNavigationView.getMenu().getItem(2).setTitle(R.string.reelse);
            bottomNavigationView.getMenu().getItem(3).setTitle(R.string.videoe);
        }
        bottomNavigationView.setOnItemSelectedListener(item -> {
            show(item.getItemId());
            return true;
        });
        // On recreation the fragment manager restores the shown tab itself; placing the first tab
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            show(R.id.page_1);
        }
    }

    private void show(int itemId) {
        Fragment fragment;
        if (itemId == R.id.page_2) {
            fragment = new WallpaperFragment(festival);
        } else if (itemId == R.id.page_3) {
            fragment = new ReelsFragment(festival);
        } else if (itemId == R.id.page_4) {
            fragment = new VideoFragment(festival);
        } else {
            // Page 1 and any unmatched id fall back to the status images.
            fragment = new StatuFragment(festival);
        }
        // Each tap builds a new fragment, so switching back to a tab starts it afresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
