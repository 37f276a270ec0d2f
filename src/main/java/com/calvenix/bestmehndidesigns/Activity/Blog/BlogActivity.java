/*
 * Sets up the action bar with an up arrow and the blog title, then puts a four-page ViewPager2
 * under a TabLayout. newsFragAdop supplies each page, and TabLayoutMediator keeps the selected tab
 * and page in step.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.newsFragAdop;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The blog: one tab per catmode (daily, Temple, Mela, Vart), each a fragnews list. */
public class BlogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.blog));
        // The array's length sets the adapter's page count, and the mediator labels tab N with
        // entry N, so the two always agree.
        int[] tabs = {R.string.blog1, R.string.blog2, R.string.blog3, R.string.blog4};
        ViewPager2 pager = findViewById(R.id.viewPager22);
        pager.setAdapter(new newsFragAdop(this, this, tabs.length));
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), pager, (tab, position) -> tab.setText(tabs[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, returning to whichever screen opened the blog.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
