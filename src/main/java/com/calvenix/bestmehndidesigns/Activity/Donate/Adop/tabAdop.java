/*
 * Supplies the pages of a ViewPager2 as fragments. Position 0 builds a DonaetFragment that
 * receives the name-update callback and key given to this adapter, position 1 builds a
 * CauseFragment, and position 2 builds a FAQFragment. The page count comes from the caller's
 * totalTabs, not from these cases.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Adop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.CauseFragment;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.DonaetFragment;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.FAQFragment;

public class tabAdop extends FragmentStateAdapter {
    private DonaetFragment.NameUpdateCallback nameUpdateCallback;
    int totalTabs;
    Context context;
    String key;
    public tabAdop(FragmentActivity fa, Context context, int totalTabs, DonaetFragment.NameUpdateCallback nameUpdateCallback, String key) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
        this.nameUpdateCallback = nameUpdateCallback; // Initialize the callback
        this.key = key;
    }

    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // Only this first page receives the callback and key; the other two pages are
                // built with no arguments.
                return new DonaetFragment(nameUpdateCallback, key);

            case 1:
                return new CauseFragment();
            case 2:
                return new FAQFragment();

        }
        // Any position other than 0, 1 or 2 falls through to null, so a totalTabs above 3 asks for
        // pages this method cannot build.
        return null;
    }

    public int getItemCount() {
        return totalTabs;
    }
}
