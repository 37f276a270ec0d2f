package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.Adop.BlogByCatAdop;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDataItem.lyricstext;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.BlogDataItem;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

/** The Hanuman texts of one kind ("catmode": chaupai, dohe, blog or quote) under the tile's "title"; a tap reads one. */
public class HanumanBlog extends HanumanListActivity<lyricstext> implements BlogByCatAdop.ItemClickListener {
    @Override
    protected CharSequence title(boolean english) {
        return "" + getIntent().getCharSequenceExtra("title");
    }

    @Override
    protected int columns() {
        return 1;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        BlogByCatAdop adop = new BlogByCatAdop(this, category);
        adop.setClickListener(this);
        return adop;
    }

    @Override
    protected void fetch(int page) {
        load(API.getClient(utility.BASE_URL).getHanumanBlog("hanumanblog", page, getIntent().getStringExtra("catmode")),
                BlogDataItem::getStatus, BlogDataItem::getLyricstext, BlogDataItem::getCount);
    }

    @Override
    public void itemclickme2(View view, int position) {
        Intent intent = new Intent(this, CommonTextView.class);
        intent.putExtra("name", category.get(position).getLyricsTitle());
        intent.putExtra("mode", "3");
        intent.putExtra("id", category.get(position).getId());
        startActivity(intent);
    }
}
