/*
 * Reaches the search screen from the main screen and checks its tabbed pages against the seed. tab
 * scrolls the chip list to a position and clicks that chip. It then looks up the page fragment by
 * the tag "f" plus the position and returns the page's recycleview once the fragment has a view.
 * One test visits all nine chips and waits for each page's item count. The other searches the
 * video page by a word and then clears the box.
 */
package com.calvenix.bestmehndidesigns.Activity.Search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// SearchActivity opens from the search icon of MainActivity's action bar
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void open() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportActionBar().getCustomView().findViewById(R.id.icon_search).performClick();
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab chip and gives the list of its page, once the page is there. */
    private RecyclerView tab(int position) {
        RecyclerView chips = activity.findViewById(R.id.recy);
        // Scrolling first lets a chip outside the visible ones get laid out, since
        // findViewHolderForAdapterPosition returns null for rows that are not.
        chips.scrollToPosition(position);
        Backend.idleUntil(() -> chips.findViewHolderForAdapterPosition(position) != null);
        chips.findViewHolderForAdapterPosition(position).itemView.performClick();
        Backend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        // The fragment can be found before its view exists, so the view is awaited separately;
        // reading page.getView() earlier would give null.
        Backend.idleUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycleview);
    }

    private static int count(RecyclerView list) {
        // A missing adapter counts as zero, so the waits can poll before a page has loaded instead
        // of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void eachTabListsItsItemsFromTheServer() {
        // Videos, Kirtan, Reels, Status, Wallpaper, Books (videos), Bhajan, News, Temple: the seed's item counts
        int[] items = {4, 3, 3, 2, 3, 4, 5, 3, 3};
        RecyclerView chips = activity.findViewById(R.id.recy);
        assertEquals(items.length, chips.getAdapter().getItemCount());
        for (int i = 0; i < items.length; i++) {
            RecyclerView list = tab(i);
            // Copying items[i] into an effectively final local lets the lambda capture it; i
            // itself changes across the loop.
            int expected = items[i];
            Backend.idleUntil(() -> count(list) == expected);
        }
    }

    @Test
    public void theVideoTabSearchesByWordAndAnEmptyBoxBringsBackAll() {
        RecyclerView videos = tab(0);
        Backend.idleUntil(() -> count(videos) == 4);
        EditText box = activity.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.editTextTextPersonName);
        box.setText("raghupati");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> titles(videos).equals(List.of("Raghupati Raghav Raja Ram")));

        box.setText("");
        // Only emptying the text, with no editor action, has to bring all four videos back.
        Backend.idleUntil(() -> count(videos) == 4);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, and the count guard gives an empty list while no items
        // are present.
        for (int i = 0; count(list) > 0 && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView39)).getText().toString());
        }
        return titles;
    }
}
