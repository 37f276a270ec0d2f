/*
 * Lists Hanuman darshan pictures in a two-column grid, paged by HanumanListActivity. fetch asks
 * the server for the hanumanwallpaperscat list of category 15 and tells load how to read the
 * answer's status, items and total count. A tapped picture opens ImageViewFullWallpaper at its
 * position.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.DarshanAdop;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;

/** Hanuman darshan: the pictures of server category 15 (of the Hanuman wallpapers); a tap shows them full screen. */
public class DarshanActivity extends HanumanListActivity<WallpaperDataItem.Festival> implements DarshanAdop.ItemClickListener {
    @Override
    protected CharSequence title(boolean english) {
        return getString(english ? R.string.lived1darshane : R.string.lived1darshan);
    }

    @Override
    protected int columns() {
        return 2;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Built on the inherited category list itself, so items that load appends show up after
        // its notifyDataSetChanged.
        DarshanAdop adop = new DarshanAdop(this, category);
        adop.setClickListener(this);
        return adop;
    }

    @Override
    protected void fetch(int page) {
        load(API.getClient(utility.BASE_URL).getHanumanFragmentW("hanumanwallpaperscat", "15", page),
                WallpaperDataItem::getStatus, WallpaperDataItem::getWallpapers, WallpaperDataItem::getCount);
    }

    @Override
    public void itemclickme2(View view, int position) {
        // The viewer reads its items from utility.categoryWah. A copy taken at tap time holds
        // every page loaded so far, and "where" 3 marks this entry point.
        utility.categoryWah = new ArrayList<>(category);
        Intent intent = new Intent(this, ImageViewFullWallpaper.class);
        intent.putExtra("pos", position);
        intent.putExtra("mode", 0);
        intent.putExtra("where", 3);
        startActivity(intent);
    }
}
