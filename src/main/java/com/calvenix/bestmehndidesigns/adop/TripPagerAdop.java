/*
 * Supplies the pages of a ViewPager2 tied to the given FragmentActivity. Positions 0, 1 and 2 each
 * get a new TripFragment, TripFragment2 or TripFragment3, and the page count is whatever totalTabs
 * the caller passes in.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment2;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment3;

public class TripPagerAdop extends FragmentStateAdapter {


    Context context;
    /**
     * Page count reported to ViewPager2; positions at 3 or above match no case in createFragment.
     */
    int totalTabs;

    public TripPagerAdop(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);

        this.context = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment createFragment(int position) {


        // FragmentStateAdapter asks for a page when it is first shown or after its saved state has
        // been dropped, so each call builds a new fragment instance.
        switch (position) {
            case 0:
                return new TripFragment();
            case 1:
                return new TripFragment2();
            case 2:
                return new TripFragment3();

        }
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }

}
