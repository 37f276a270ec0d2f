/*
 * Tests the blog screens against the backend's posts. The daily tab of BlogActivity lists its
 * posts and opens the tapped one in MainActivity2 at the same page. A category screen lists its
 * posts and opens one in CommonTextView, where the text loads after the screen starts. The listed
 * helper is the shared wait that makes rows ready to tap.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlogActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Waits until the adapter holds the expected count and that many rows are laid out, because
     * findViewHolderForAdapterPosition returns null for a row that has no view yet.
     */
    static RecyclerView listed(android.view.View root, int items) {
        RecyclerView list = root.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items && list.getChildCount() == items);
        return list;
    }

    @Test
    public void theDailyTabListsItsPostsAndOneOpensToBeRead() {
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        RecyclerView daily = listed(blog.findViewById(R.id.viewPager22), 3);
        daily.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(blog).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));
        // The listed posts are also kept in the static utility.categoryBlh, so the next screen
        // sees all three along with the "pos" index.
        assertEquals(3, utility.categoryBlh.size());

        MainActivity2 reader = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
        ViewPager2 pages = reader.findViewById(R.id.viewpager2);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("अयोध्या में दीपोत्सव", reader.getSupportActionBar().getTitle().toString());
        // The pager's first child is its inner RecyclerView, and page 1 is bound only after
        // layout, hence the wait before reading it.
        RecyclerView shown = (RecyclerView) pages.getChildAt(0);
        Backend.idleUntil(() -> shown.findViewHolderForAdapterPosition(1) != null);
        TextView text = shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.blog);
        assertEquals("सरयू के घाटों पर लाखों दीप जलाए गए।", text.getText().toString());
    }

    @Test
    public void aCategoryListsItsPostsAndOneOpensWithItsText() {
        // The category is chosen by the "id" extra, and the action bar must show the "title"
        // extra.
        Intent intent = new Intent().putExtra("title", (CharSequence) "कथा").putExtra("id", "34");
        BlogByCatActivity katha = Robolectric.buildActivity(BlogByCatActivity.class, intent).setup().get();
        assertEquals("कथा", katha.getSupportActionBar().getTitle().toString());
        RecyclerView posts = listed(katha.getWindow().getDecorView(), 2);
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(katha).getNextStartedActivity();
        assertEquals(CommonTextView.class.getName(), open.getComponent().getClassName());

        CommonTextView reader = Robolectric.buildActivity(CommonTextView.class, open).setup().get();
        TextView text = reader.findViewById(R.id.textView48w);
        // The post's text arrives after setup, so the test waits for it before checking the title
        // and the body.
        Backend.idleUntil(() -> text.getText().length() > 0);
        assertEquals("केवट प्रसंग", reader.getSupportActionBar().getTitle().toString());
        assertEquals("केवट ने प्रभु के चरण धोकर ही उन्हें नाव में बिठाया।", text.getText().toString());
    }
}
