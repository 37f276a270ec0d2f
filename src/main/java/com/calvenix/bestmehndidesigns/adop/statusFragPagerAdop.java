/*
 * Supplies two pages for a ViewPager2: a textViewFragment at index 0 and a God_Fragment at index
 * 1, with the page count taken from totalTabs. Each createFragment call returns a new fragment
 * instance, which FragmentStateAdapter then manages.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Fragment.God_Fragment;
import com.calvenix.bestmehndidesigns.Fragment.textViewFragment;

public class statusFragPagerAdop extends FragmentStateAdapter {
    Context context;
    int totalTabs;

    public statusFragPagerAdop(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 0:
                return new textViewFragment();
            case 1:
                return new God_Fragment();
        }
        // Any index other than 0 or 1 reaches this return.
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
