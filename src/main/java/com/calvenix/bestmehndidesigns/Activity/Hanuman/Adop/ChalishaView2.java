/*
 * Supplies ViewPager2 pages by position, creating a new fragment of one of five types and passing
 * it the category id given to the constructor under the key catid. The page count comes only from
 * totalTabs, so the caller decides how many of the five positions are shown.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.QuotesFragment;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.ReelsFragment;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.StatusFragment;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.VideoFragment;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.WallpaperFragment;

public class ChalishaView2 extends FragmentStateAdapter {
    /**
     * Returned by getItemCount; ViewPager2 only calls createFragment for positions below it.
     */
    int totalTabs;
    Context context;
    /**
     * Copied into every page's arguments, so all five fragment types receive the same category.
     */
    String catid;

    public ChalishaView2(@NonNull FragmentActivity fragmentActivity,
                         Context context, int totalTabs, String catid) {
        super(fragmentActivity);
        this.context = context;
        this.totalTabs = totalTabs;
        this.catid = catid;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Example: position 3 yields a QuotesFragment whose arguments hold catid set to this
        // adapter's catid. Each call builds a new Bundle, so pages never share an arguments
        // object.
        switch (position) {
            case 0:
                VideoFragment videoFragment = new VideoFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putString("catid", catid);
                videoFragment.setArguments(bundle6);
                return videoFragment;
                case 1:
                ReelsFragment reelsFragment = new ReelsFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("catid", catid);
                reelsFragment.setArguments(bundle5);
                return reelsFragment;
            case 2:
                StatusFragment statusFragment = new StatusFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putString("catid", catid);
                statusFragment.setArguments(bundle7);
                return statusFragment;
            case 3:
                QuotesFragment quotesFragment = new QuotesFragment();
                Bundle bundle8 = new Bundle();
                bundle8.putString("catid", catid);
                quotesFragment.setArguments(bundle8);
                return quotesFragment;
            case 4:
                WallpaperFragment wallpaperFragment = new WallpaperFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("catid", catid);
                wallpaperFragment.setArguments(bundle1);
                return wallpaperFragment;

        }
        // Reached only for a position outside 0 to 4.
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
