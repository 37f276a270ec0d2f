/*
 * Builds the five tab pages of a temple detail screen from data handed in once at construction.
 * ViewPager2 calls getItemCount, then createFragment for each position. Each page gets its data
 * through a Bundle of arguments rather than setters, so the framework can recreate a fragment with
 * the same content. Three pages receive HTML text strings and two receive Serializable lists.
 * Every page reads its main content under the same key, "det".
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.Information;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleDetailItem;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment.BelifFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment.DetailsFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment.GalleryFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment.HistoryFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment.InformationFragment;

import java.util.ArrayList;

public class TemplePagerAdop extends FragmentStateAdapter {
    Context context;
    /**
     * Page count reported to ViewPager2. createFragment has cases only for positions 0 to 4, so
     * this value should not exceed 5.
     */
    int totalTabs;
    private String det,his,meh;
    private ArrayList<Information> infy;
    private ArrayList<TempleDetailItem.TempleGallery> templeGalleries;
    private String banner,name;
    /**
     * Argument order matters. det, His and Meh are the texts for pages 0, 1 and 2. inf feeds page
     * 3 and temp feeds page 4. ban and names go only to page 0.
     */
    public TemplePagerAdop(@NonNull FragmentActivity fragmentActivity, Context context,
                             int totalTabs, String det, String His, String Meh, ArrayList<Information> inf,
                           ArrayList<TempleDetailItem.TempleGallery> temp,String ban,String names) {
        super(fragmentActivity);
        this.context = context;
        this.totalTabs = totalTabs;
        this.det=det;
        this.his=His;
        this.meh=Meh;
        this.infy=inf;
        this.templeGalleries=temp;
        this.banner=ban;
        this.name=names;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position fixes the tab order: details, history, belief text, information list,
        // gallery.
        switch (position) {
            case 0:
               DetailsFragment homeFragment = new DetailsFragment();
                Bundle args = new Bundle();
                // Page 0 also gets the banner path and temple name, which DetailsFragment uses to
                // build its share message.
                args.putString("det",det);
                args.putString("banner",banner);
                args.putString("name",name);
                homeFragment.setArguments(args);

                return homeFragment;
            case 1:
                HistoryFragment historyFragment = new HistoryFragment();
                Bundle args4 = new Bundle();
                args4.putString("det",his);
                historyFragment.setArguments(args4);
                return historyFragment;


            case 2:
                BelifFragment belifFragment =new BelifFragment();
                Bundle args3 = new Bundle();
                args3.putString("det",meh);
                belifFragment.setArguments(args3);
                return belifFragment;


            case 3:
                InformationFragment informationFragment = new InformationFragment();
                Bundle args2 = new Bundle();
                // ArrayList and Information both implement Serializable, which lets the whole
                // contact list travel in the Bundle as one value.
                args2.putSerializable("det",infy);
                informationFragment.setArguments(args2);
                return informationFragment;

            case 4:
                GalleryFragment galleryFragment = new GalleryFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("det",templeGalleries);
                galleryFragment.setArguments(args1);
                return galleryFragment;


            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
