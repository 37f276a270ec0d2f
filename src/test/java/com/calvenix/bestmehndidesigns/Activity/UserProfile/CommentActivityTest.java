/*
 * Tests CommentActivity for post 3 with a signed-in user. A posted comment must appear first in
 * the list and clear the box. A blank one must be refused with a toast and leave the server's
 * stored comments unchanged. setUp waits for the list's adapter before either test runs. shown
 * creates and binds its own view holder for a position instead of reading a laid-out row.
 * storedComments counts the seed comments whose postid is "3".
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private CommentActivity comments;
    private RecyclerView list;

    @Before
    public void openThePostsComments() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Hanuman Das", "+919000000002");
        // The post id is passed as the string extra named pid.
        comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("pid", "3")).setup().get();
        list = comments.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getAdapter() != null);
    }

    private String shown(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created with the view type of that position, so rows with different
        // layouts bind correctly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textView114)).getText().toString();
    }

    private static int storedComments() {
        return Seed.filter(Seed.data("community").getAsJsonArray("comments"), c -> Seed.is(c, "postid", "3")).size();
    }

    @Test
    public void aCommentIsAddedAndListedFirst() {
        int before = list.getAdapter().getItemCount();
        EditText edit = comments.findViewById(R.id.editTextTextPersonName7);
        edit.setText("अयोध्या धाम की जय");
        comments.findViewById(R.id.imageView143).performClick();
        // Waits for the adapter's count to rise by exactly one before shown(0) reads the new first
        // row.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);

        assertEquals("अयोध्या धाम की जय", shown(0));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        int before = storedComments();
        ((EditText) comments.findViewById(R.id.editTextTextPersonName7)).setText(" ");
        comments.findViewById(R.id.imageView143).performClick();

        assertEquals("आपका कमेंट डाटा पर्याप्त नहीं है। कुछ और डाटा सम्मिलित करे।", ShadowToast.getTextOfLatestToast());
        // Compares the server-side count, not the adapter's, to check that nothing was stored for
        // the blank comment.
        assertEquals(before, storedComments());
    }
}
