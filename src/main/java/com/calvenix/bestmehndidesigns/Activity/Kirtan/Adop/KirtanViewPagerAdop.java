/*
 * Supplies the Kirtan tab fragments to a ViewPager2, creating a new fragment per page: position 0
 * is LiveFragment, 1 is RecordedFragment and 2 is UpcomingFragment.
 */
package com.calvenix.bestmehndidesigns.Activity.Kirtan.Adop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Kirtan.Fragment.LiveFragment;
import com.calvenix.bestmehndidesigns.Activity.Kirtan.Fragment.RecordedFragment;
import com.calvenix.bestmehndidesigns.Activity.Kirtan.Fragment.UpcomingFragment;

public class KirtanViewPagerAdop extends FragmentStateAdapter {

    Context context;
    /**
     * The page count comes from the caller, but createFragment only builds fragments for positions
     * 0 to 2, so totalTabs must not exceed 3.
     */
    int totalTabs;

    public KirtanViewPagerAdop(@NonNull FragmentActivity fragmentActivity, Context context, int totalTabs) {
        super(fragmentActivity);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 0:
                return new LiveFragment();
            case 1:
                return new RecordedFragment();
            case 2:
                return new UpcomingFragment();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
