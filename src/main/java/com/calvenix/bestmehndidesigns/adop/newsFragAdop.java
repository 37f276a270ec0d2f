/*
 * Builds the pages of a ViewPager2 from four news fragments, one for each index, with the page
 * count taken from totalTabs at construction. FragmentStateAdapter calls createFragment for each
 * page it needs, and each call returns a fresh instance.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Fragment.fragnews1;
import com.calvenix.bestmehndidesigns.Fragment.fragnews2;
import com.calvenix.bestmehndidesigns.Fragment.fragnews3;
import com.calvenix.bestmehndidesigns.Fragment.fragnews4;

public class newsFragAdop extends FragmentStateAdapter {
    int totalTabs;
    Context context;
    public newsFragAdop(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 0:
                return new fragnews1();
            case 1:
                return new fragnews2();
            case 2:
                return new fragnews3();
            case 3:
                return new fragnews4();
        }
        // Only indexes 0 to 3 have a fragment; any other index reaches this return.
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
