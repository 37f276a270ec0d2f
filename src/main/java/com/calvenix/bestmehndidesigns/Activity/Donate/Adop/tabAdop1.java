/*
 * Builds ViewPager2 pages as fragments by position: 0 gives a DonateFragment1, 1 a CauseFragment,
 * 2 a FAQFragment and 3 a DocFragment, with a new instance each time the pager asks. The page
 * count is the totalTabs value passed in.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Adop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.CauseFragment;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.DocFragment;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.DonateFragment1;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.FAQFragment;

public class tabAdop1 extends FragmentStateAdapter {

    int totalTabs;
    Context context;
    public tabAdop1(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DonateFragment1();
            case 1:
                return new CauseFragment();
            case 2:
                return new FAQFragment();

            case 3:
                return new DocFragment();

        }
        // Positions outside 0 to 3 return null; with a totalTabs of 4, the pager only requests
        // positions 0 to 3.
        return null;
    }

    public int getItemCount() {
        return totalTabs;
    }
}
