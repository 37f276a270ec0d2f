/*
 * Shows three kirtan tabs, with pages from KirtanViewPagerAdop and titles from Hindi or English
 * string resources, as the "lang" preferences' "flag" says.
 */
package com.calvenix.bestmehndidesigns.Activity.Kirtan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Kirtan.Adop.KirtanViewPagerAdop;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Kirtan (Menu tab): live, recorded and upcoming kirtans, the tabs of KirtanViewPagerAdop. */
public class KirtanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kirtan);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        getSupportActionBar().setTitle(getString(english ? R.string.kirtan1e : R.string.kirtan1));
        // The page count comes from this array's length, so pages and titles stay equal in number;
        // adding a tab means adding a string id here and a page in the adapter.
        int[] tabs = english
                ? new int[]{R.string.kirtanW1e, R.string.kirtanW2e, R.string.kirtanW3e}
                : new int[]{R.string.kirtanW1, R.string.kirtanW2, R.string.kirtanW3};
        ViewPager2 pager = findViewById(R.id.viewpager2);
        pager.setAdapter(new KirtanViewPagerAdop(this, this, tabs.length));
        // setText with an int takes a string resource id; attach comes after setAdapter, as the
        // mediator requires.
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), pager, (tab, position) -> tab.setText(tabs[position])).attach();
    }
}
