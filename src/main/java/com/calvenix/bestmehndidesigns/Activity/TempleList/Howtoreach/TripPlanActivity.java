/*
 * Hosts the three trip tabs in a ViewPager2, with a horizontal row of tab labels above it. The
 * pager's swipe input is switched off, so a tap on a tab label is the only way to change page. The
 * tab position is passed straight through as the page index. The order of the labels must
 * therefore match the order of the pages.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.TripPagerAdop;
import com.calvenix.bestmehndidesigns.adop.tabAdop;

import java.util.Arrays;

/** How to reach: flight, train and bus tabs (TripPagerAdop), chosen from a row of tabs. */
public class TripPlanActivity extends AppCompatActivity implements tabAdop.ItemClickListener {
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_plan);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean flag = getSharedPreferences("lang", Context.MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getString(flag ? R.string.home17e : R.string.home17));
        RecyclerView recy = findViewById(R.id.recy);
        // A horizontal GridLayoutManager with span count 1 lays the tabs out in a single scrolling
        // row.
        recy.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        // Label order 1, 2, 3 maps to positions 0, 1, 2, which itemclickme3 uses unchanged as page
        // indexes.
        tabAdop adop = new tabAdop(this, Arrays.asList(getString(R.string.tripTab1), getString(R.string.tripTab2), getString(R.string.tripTab3)));
        recy.setAdapter(adop);
        adop.setClickListener(this);
        viewPager = findViewById(R.id.viewPager2);
        // The count of 3 must equal the number of labels above, or a tab could point past the last
        // page.
        viewPager.setAdapter(new TripPagerAdop(this, this, 3));
        // With swiping disabled, the page can't move without the tab row, which is never told
        // about page changes.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public void itemclickme3(View view, int position) {
        // Example: tapping the third label passes position 2 and shows page 2.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
