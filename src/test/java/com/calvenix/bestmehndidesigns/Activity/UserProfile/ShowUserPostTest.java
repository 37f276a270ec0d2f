/*
 * Walks through one signed-in user's own posts in ShowUserPost. Two posts are listed: the first is
 * marked Pending and the second shows its text. A like on the second post is recorded on the
 * server. Deleting that post from the row's popup menu drops it from the list and sets its
 * del_status to 1. Rows are read by creating and binding view holders by hand, so the clicks go to
 * those holders' views rather than to laid-out rows.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class ShowUserPostTest {

    @Test
    public void myPostsListsPendingAndPublishedPostsTakesALikeAndDeletesAPost() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Lakshman", "+919000000003");
        ShowUserPost posts = Robolectric.buildActivity(ShowUserPost.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        RecyclerView.ViewHolder pending = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(pending, 0);
        assertEquals("Pending", ((TextView) pending.itemView.findViewById(R.id.textView128)).getText().toString());
        RecyclerView.ViewHolder text = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(text, 1);
        assertEquals("Ram Lakhan Janaki, jai bolo Hanuman ki", ((TextView) text.itemView.findViewById(R.id.textView113)).getText().toString());

        text.itemView.findViewById(R.id.linc).performClick();
        // A like is stored as "postid:mobile" in the likes array: here post 7 and the signed-in
        // number without its plus sign.
        Backend.idleUntil(() -> Seed.data("community").getAsJsonArray("likes").contains(new JsonPrimitive("7:919000000003")));

        text.itemView.findViewById(R.id.linccc).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with its delete item, which is what a tap on
        // that item would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Deletion keeps the post in the server's posts array and only sets its del_status to "1".
        assertTrue(Seed.is(Seed.find(Seed.data("community").getAsJsonArray("posts"), "id", "7"), "del_status", "1"));
    }
}
