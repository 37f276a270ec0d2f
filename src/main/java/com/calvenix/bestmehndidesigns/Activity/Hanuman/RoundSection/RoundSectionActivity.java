package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.ChalishaView2;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * A round tile of the Hanuman home (Chalisa, Sunderkand, ...): the videos, reels, images, texts and wallpapers of
 * its server category, one tab each. The named tiles only give their category and title.
 */
public abstract class RoundSectionActivity extends AppCompatActivity {
    /**
     * Set once by each tile's constructor; onCreate reads them for the title and the pages.
     */
    private final String catid;
    private final int title, titleE;

    protected RoundSectionActivity(String catid, int title, int titleE) {
        this.catid = catid;
        this.title = title;
        this.titleE = titleE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuesday);
        // "flag" true in the "lang" preferences means English. When it is unset, the non-English
        // title and tabs are shown.
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(english ? titleE : title);
        // Both arrays keep the page order of the adapter. Their length becomes the page count, so
        // each needs five entries.
        int[] tabs = english ? new int[]{R.string.videoe, R.string.reelse, R.string.statuse, R.string.quotese, R.string.wallpapere}
                : new int[]{R.string.video, R.string.reels, R.string.status, R.string.quotes, R.string.wallpaper};
        ViewPager2 pager = findViewById(R.id.viewPager2);
        pager.setAdapter(tabs(tabs.length));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tab i is labelled tabs[i]. An override of tabs() with more pages than labels would index
        // past the array.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(tabs[position])).attach();
    }

    /** The pages: video, reels, image status, text and wallpaper of the category. */
    protected FragmentStateAdapter tabs(int count) {
        return new ChalishaView2(this, this, count, catid);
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
