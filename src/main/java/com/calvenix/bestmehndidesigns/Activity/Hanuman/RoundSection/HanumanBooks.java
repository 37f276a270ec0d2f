/*
 * Lists Hanuman books as videos in a two-column grid, paged by HanumanListActivity. fetch requests
 * the hanumanvideoscat list of category 16 and gives load readers for the status, the bhajanvideo
 * items and the total count. A tap hands the loaded list to Read_Activity with the tapped
 * position.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.BooksAdop;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;

/** Hanuman books read aloud: the videos of server category 16; a tap plays one. */
public class HanumanBooks extends HanumanListActivity<VideoDataItem.VideoBhajan> implements BooksAdop.ItemClickListener {
    @Override
    protected CharSequence title(boolean english) {
        return getString(english ? R.string.hanumanBookse : R.string.hanumanBooks);
    }

    @Override
    protected int columns() {
        return 2;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Shares the inherited category list, so pages that load appends appear without a new
        // adapter.
        BooksAdop adop = new BooksAdop(this, category);
        adop.setClickListener(this);
        return adop;
    }

    @Override
    protected void fetch(int page) {
        load(API.getClient(utility.BASE_URL).getHanumanFragment("hanumanvideoscat", "16", page),
                VideoDataItem::getStatus, VideoDataItem::getBhajanvideo, VideoDataItem::getCount);
    }

    @Override
    public void itemclickme2Video(View view, int position) {
        // Read_Activity takes the items from utility.categoryYvh, so the list is set before
        // starting it; mode1 0 is also what the Hanuman home sends for its video row.
        utility.categoryYvh = new ArrayList<>(category);
        Intent intent = new Intent(this, Read_Activity.class);
        intent.putExtra("position", position);
        intent.putExtra("mode1", 0);
        startActivity(intent);
    }
}
