package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogByCatActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.BlogDataItem;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

/** The Hanuman texts of one kind ("catmode": chaupai, dohe, blog or quote) under the tile's "title"; a tap reads one. */
public class HanumanBlog extends BlogByCatActivity {
    @Override
    protected void fetch(int page) {
        load(API.getClient(utility.BASE_URL).getHanumanBlog("hanumanblog", page, getIntent().getStringExtra("catmode")),
                BlogDataItem::getStatus, BlogDataItem::getLyricstext, BlogDataItem::getCount);
    }
}
