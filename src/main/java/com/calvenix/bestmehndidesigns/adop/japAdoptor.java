/*
 * Supplies the fragments for a ViewPager2 whose page count is the totalTabs value passed in.
 * createFragment maps each page index to a new fragment instance, and FragmentStateAdapter keeps
 * or recreates them as pages are shown.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment.japFrag;
import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment.japFrag1;
import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment.japFrag2;

public class japAdoptor extends FragmentStateAdapter {

    int totalTabs;
    Context context;
    public japAdoptor(FragmentActivity fa, Context context, int totalTabs) {
        super(fa);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page 1 gets japFrag2 and page 2 gets japFrag1, so tab order does not follow the class
        // name suffixes.
        switch (position){
            case 0:
                return new japFrag();
            case 1:
                return new japFrag2();
            case 2:
                return new japFrag1();

        }
        // Reached for any index other than 0, 1 or 2.
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
