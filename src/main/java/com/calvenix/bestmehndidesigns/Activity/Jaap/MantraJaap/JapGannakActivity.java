/*
 * Hosts three tabbed pages from japAdoptor in a ViewPager2. The action bar title follows the saved
 * language flag, and the up button goes back.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.japAdoptor;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Mantra jaap: a new jaap, the completed ones and the unfinished ones, in three tabs.
public class JapGannakActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jap_gannak);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getResources().getString(english ? R.string.mantrase : R.string.mantras));

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        // The page count 3 must match the length of tabs, because the mediator indexes that array
        // by page position.
        viewPager2.setAdapter(new japAdoptor(this, this, 3));
        // The tab labels are the same strings in either language. Only the title switches.
        int[] tabs = {R.string.japtab1, R.string.japtab2, R.string.japtab3};
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(tabs[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        if (mi.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
