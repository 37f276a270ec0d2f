/*
 * Supplies the ViewPager2 pages of the search screen: each index from 0 to 8 maps to its own
 * search fragment, created fresh by createFragment when the pager needs that page. The page count
 * comes from the constructor, so it must not exceed the nine handled positions, and the case order
 * must match the tab labels the caller shows.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Adop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentBhajan;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentBooks;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentKatha;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentKirtan;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentNews;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentReels;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentStatus;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentVdo;
import com.calvenix.bestmehndidesigns.Activity.Search.Fragment.FragmentWallpaper;

public class SearchListAdop extends FragmentStateAdapter {
    Context context;
    int totalTabs;


    public SearchListAdop(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
    }


    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new FragmentVdo();
            case 1:
                return new FragmentKirtan();
            case 2:
                return new FragmentReels();
            case 3:
                return new FragmentStatus();
            case 4:
                return new FragmentWallpaper();
            case 5:
                return new FragmentBooks();
            case 6:
                return new FragmentBhajan();
            case 7:
                return new FragmentNews();
            case 8:
                return new FragmentKatha();
            // Any position outside 0–8 returns null, so a totalTabs above 9 would reach this
            // branch.
            default:
                return null;
        }
    }


    @Override
    public int getItemCount() {
        // SearchActivity passes 9, matching the cases above.
        return totalTabs;
    }
}
