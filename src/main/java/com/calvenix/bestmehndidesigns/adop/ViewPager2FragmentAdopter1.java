/*
 * Plays local video files in a ViewPager2, one Player1 fragment per file, passing the file's
 * absolute path in the arguments under the url key. Page count follows the list given to the
 * constructor, and the framework creates fragments only as pages need them.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Fragment.Player1;

import java.io.File;
import java.util.List;

public class ViewPager2FragmentAdopter1 extends FragmentStateAdapter {
    private List<File> list_images;

    public ViewPager2FragmentAdopter1(@NonNull FragmentActivity fragmentActivity, List<File> list) {
        super(fragmentActivity);
        list_images = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        File logo3 = list_images.get(position);
        Player1 playerFragment = new Player1();
        Bundle bundle = new Bundle();
        // No BASE_URL is added and no id is passed here; the value is a filesystem path.
        bundle.putString("url", logo3.getAbsolutePath());
        playerFragment.setArguments(bundle);
        return playerFragment;
    }

    @Override
    public int getItemCount() {
        return list_images.size();
    }


}
