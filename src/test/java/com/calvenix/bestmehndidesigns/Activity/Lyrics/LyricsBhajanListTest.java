/*
 * Tests the bhajan list: its category tabs, opening a bhajan, and search. setUp waits until the
 * full list of five bhajans is shown. count() and title() read the list's adapter and rows. The
 * tests then filter the list by clicking a category or by a search from the keyboard, and check
 * that clearing or blanking the search returns all five.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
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

@RunWith(RobolectricTestRunner.class)
public class LyricsBhajanListTest {
    private LyricsBhajanList list;
    private RecyclerView bhajans;

    @Before
    public void setUp() {
        Backend.start();
        list = Robolectric.buildActivity(LyricsBhajanList.class).setup().get();
        bhajans = list.findViewById(R.id.recycleview);
        // Every test starts from the full list of five bhajans.
        Backend.idleUntil(() -> count() == 5);
    }

    private int count() {
        // Returns -1 until the adapter is attached, so waits can poll before the data arrives
        // without a null dereference.
        return bhajans.getAdapter() == null ? -1 : bhajans.getAdapter().getItemCount();
    }

    private String title(int position) {
        // A holder exists only for a laid-out row, so this is meant for rows already on screen.
        RecyclerView.ViewHolder holder = bhajans.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void aCategoryTabListsItsBhajansAndOneOpensWithItsIdAndTitle() {
        RecyclerView tabs = list.findViewById(R.id.recy);
        // Four category tabs; the one at position 2 is the Hanuman category.
        assertEquals(4, tabs.getAdapter().getItemCount());
        TextView hanuman = tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textView145);
        assertEquals("हनुमान भजन", hanuman.getText().toString());

        hanuman.performClick();
        // Choosing the category filters the list down to its one bhajan.
        Backend.idleUntil(() -> count() == 1);
        assertEquals("जय हनुमान ज्ञान गुन सागर", title(0));

        bhajans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LyricsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id travels as a string extra, alongside the title.
        assertEquals("4", open.getStringExtra("id"));
        assertEquals("जय हनुमान ज्ञान गुन सागर", open.getStringExtra("title"));
    }

    @Test
    public void aSearchFindsABhajanByAWordOfItsTitleAndAnEmptySearchKeepsOrRestoresTheList() {
        EditText search = list.findViewById(R.id.editTextTextPersonName);
        // The search runs on the keyboard's search action, not on each change of text.
        search.setText("रतन");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> count() == 1);
        assertEquals("पायो जी मैंने राम रतन धन पायो", title(0));

        // Clearing the text restores the full list without a search action.
        search.setText("");
        Backend.idleUntil(() -> count() == 5);

        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search of only spaces starts the loader; once load_video3 is hidden, the list still
        // holds all five.
        Backend.idleUntil(() -> list.findViewById(R.id.load_video3).getVisibility() != android.view.View.VISIBLE);
        assertEquals(5, count());
    }
}
