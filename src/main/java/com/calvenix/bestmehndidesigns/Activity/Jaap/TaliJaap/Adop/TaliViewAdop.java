/*
 * Supplies the pages of a ViewPager2, with position 0 showing a PendingJaap fragment and position
 * 1 a CompleteJaap fragment. The page count is whatever totalTabs was given. Only positions 0 and
 * 1 have a fragment, and any other position returns null.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Adop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Fragment.CompleteJaap;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Fragment.PendingJaap;

public class TaliViewAdop extends FragmentStateAdapter {
    Context context;
    /**
     * Returned unchanged by getItemCount.
     */
    int totalTabs;

    public TaliViewAdop(FragmentActivity fragmentActivity, Context context, int totalTabs) {
        super(fragmentActivity);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 0:
                return new PendingJaap();
            case 1:
                return new CompleteJaap();
            default:
                return  null;
        }
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
