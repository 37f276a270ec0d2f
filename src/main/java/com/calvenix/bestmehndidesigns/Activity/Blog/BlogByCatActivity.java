/*
 * Fills in the hooks of HanumanListActivity for one blog category. It shows a one-column list
 * under the title the caller passed, builds an adapter over the inherited category list, and
 * fetches one page of that category's posts from the server at a time. Tapping a post opens it in
 * CommonTextView.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.Adop.BlogByCatAdop;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDataItem;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanListActivity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

/** The posts of one blog category ("id": 31 events, 32/33 biographies, 34 katha, 60 rules, 61 other places), page by page. */
public class BlogByCatActivity extends HanumanListActivity<BlogDataItem.lyricstext> implements BlogByCatAdop.ItemClickListener {
    @Override
    protected CharSequence title(boolean english) {
        // The title extra is shown as passed, whatever the language flag.
        return "" + getIntent().getCharSequenceExtra("title");
    }

    @Override
    protected int columns() {
        return 1;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // The adapter shares the inherited category list, so rows and click positions index the
        // same data.
        BlogByCatAdop adop = new BlogByCatAdop(this, category);
        adop.setClickListener(this);
        return adop;
    }

    @Override
    protected void fetch(int page) {
        // Requests the given page of the category named by the "id" extra; the three method
        // references tell load how to read the status, the posts and the total from the reply.
        load(API.getClient(utility.BASE_URL).getBlogByCatId("blogbycat", getIntent().getStringExtra("id"), page, utility.appid),
                BlogDataItem::getStatus, BlogDataItem::getLyricstext, BlogDataItem::getCount);
    }

    @Override
    public void itemclickme2(View view, int position) {
        Intent intent = new Intent(this, CommonTextView.class);
        // The position indexes the same category list the adapter shows.
        intent.putExtra("name", category.get(position).getLyricsTitle());
        intent.putExtra("mode", "3");
        intent.putExtra("id", category.get(position).getId());
        startActivity(intent);
    }
}
