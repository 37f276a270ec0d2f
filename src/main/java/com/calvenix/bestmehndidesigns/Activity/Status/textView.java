/*
 * Sets up a ViewPager2 with tabs: statusFragPagerAdop supplies the pages, and TabLayoutMediator
 * keeps tab selection and paging in step. The "lang" flag picks the title and tab label strings.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.statusFragPagerAdop;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// The "suvichar" screen (notifications, home banners): text quotes and image statuses in two tabs (statusFragPagerAdop)
public class textView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_lay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(english ? R.string.statuse : R.string.status);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        // The 2 passed here agrees with the tab labels below: position 0 gets the quotes label,
        // and any other position gets the image label.
        viewPager2.setAdapter(new statusFragPagerAdop(this, this, 2));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // attach() needs the pager's adapter already set, because the mediator builds its tabs
        // from the adapter's pages.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(position == 0
                ? (english ? R.string.quotese : R.string.quotes)
                : (english ? R.string.imagee : R.string.image))).attach();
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
