/*
 * Feeds a ViewPager2 of video status pages, creating one PlayerFragment per list item. Each
 * fragment receives the full video URL and the item's id in its arguments bundle.
 * FragmentStateAdapter calls createFragment only when a page needs a new fragment and restores
 * saved fragments itself, so the data travels in the arguments, which survive recreation.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Fragment.PlayerFragment;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

public class ViewPager2FragmentAdopter extends FragmentStateAdapter {
    private List<ReelsDataItem.VideoStatus> list_images;

    public ViewPager2FragmentAdopter(@NonNull FragmentActivity fragmentActivity, List<ReelsDataItem.VideoStatus> list) {
        super(fragmentActivity);
        list_images = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ReelsDataItem.VideoStatus logo3 = list_images.get(position);
        PlayerFragment playerFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        // url is the server path joined to BASE_URL; id is the item's id string as given.
        bundle.putString("url", utility.BASE_URL + logo3.getStatusvideo());
        bundle.putString("id",logo3.getId());
        playerFragment.setArguments(bundle);
        return playerFragment;
    }

    @Override
    public int getItemCount() {
        // FragmentStateAdapter's default item ids are positions, so each page's fragment is tied
        // to its index in this list.
        return list_images.size();
    }


}
