/*
 * Tests HanumanMainActivity opened with the festival "Hanuman". The first test waits for the home
 * rows to load, checks the item count of each row, opens a text from the last row in
 * CommonTextView, and opens the Chalisa tile. The second test selects each bottom tab in turn and
 * waits for its list to reach the expected size. It also checks that the home scroll view is
 * hidden while another tab is shown and visible again on page_1. rowSize() and tabItems() return
 * -1 before their lists exist, so the waits can tell "not loaded" from an empty list.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.ChalishaActivity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HanumanMainActivityTest {
    private HanumanMainActivity hanuman;

    @Before
    public void open() {
        Backend.start();
        // as Home_Fragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HanumanMainActivity.class).putExtra("festival", "Hanuman");
        hanuman = Robolectric.buildActivity(HanumanMainActivity.class, intent).setup().get();
    }

    /**
     * Returns -1 while the row has no adapter, so a wait on ">= 0" passes once the adapter is set,
     * even for an empty row.
     */
    private int rowSize(int id) {
        RecyclerView row = hanuman.findViewById(id);
        return row.getAdapter() == null ? -1 : row.getAdapter().getItemCount();
    }

    @Test
    public void theHomeShowsTheTilesAndTheServersRows() {
        // Only the recy row is waited on; the assertions that follow expect every other row to be
        // filled by then.
        Backend.idleUntil(() -> rowSize(R.id.recy) >= 0);
        // Expected item counts per row: recy 5, recy1 4, recy2 3, recy3 5 and recycl 2.
        assertEquals(5, rowSize(R.id.recy));
        assertEquals(4, rowSize(R.id.recy1));
        assertEquals(3, rowSize(R.id.recy2));
        assertEquals(5, rowSize(R.id.recy3));
        assertEquals(2, rowSize(R.id.recycl));
        RecyclerView videos = hanuman.findViewById(R.id.recy);
        assertEquals("हनुमान चरित्र - भाग 2", ((TextView) videos.getChildAt(0).findViewById(R.id.textView293)).getText().toString());

        RecyclerView texts = hanuman.findViewById(R.id.recy3);
        // Tapping the first text row opens CommonTextView with that text's name and body passed as
        // the "name" and "data" extras.
        texts.getChildAt(0).performClick();
        Intent read = shadowOf(hanuman).getNextStartedActivity();
        assertEquals(CommonTextView.class.getName(), read.getComponent().getClassName());
        assertEquals("सेवा का आदर्श", read.getStringExtra("name"));
        assertEquals("हनुमान जी सिखाते हैं कि सच्ची शक्ति विनम्र सेवा में है।", read.getStringExtra("data"));

        TextView chalisa = hanuman.findViewById(R.id.chalisha);
        assertEquals("हनुमान चालीसा", chalisa.getText().toString());
        // imageButton27q5 is the Chalisa tile; the chalisha label above it reads the tile's title.
        hanuman.findViewById(R.id.imageButton27q5).performClick();
        assertEquals(ChalishaActivity.class.getName(), shadowOf(hanuman).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStatusVideoWallpaperAndReelsTabsListTheirItems() {
        BottomNavigationView tabs = hanuman.findViewById(R.id.bottom_navigation);
        int[] pages = {R.id.page_2, R.id.page_3, R.id.page_4, R.id.page_5};
        // counts[i] is the expected item count for pages[i]: status 3, video 7, wallpaper 4 and
        // reels 2.
        int[] counts = {3, 7, 4, 2};
        for (int i = 0; i < pages.length; i++) {
            tabs.setSelectedItemId(pages[i]);
            // The count is copied into a local so the lambda can capture it; i changes on each
            // pass.
            int count = counts[i];
            Backend.idleUntil(() -> tabItems() == count);
        }
        // While a fragment tab is shown, the home content in nestedScrollView is hidden, and
        // selecting page_1 shows it again.
        assertEquals(View.GONE, hanuman.findViewById(R.id.nestedScrollView).getVisibility());
        tabs.setSelectedItemId(R.id.page_1);
        assertEquals(View.VISIBLE, hanuman.findViewById(R.id.nestedScrollView).getVisibility());
    }

    /** The items the shown tab lists (-1 before its list has come). */
    private int tabItems() {
        // Running pending fragment transactions first makes sure the lookup sees the fragment for
        // the tab just selected, not the previous one.
        hanuman.getSupportFragmentManager().executePendingTransactions();
        // The lookup is limited to fragment_container so it finds the tab's list and not a home
        // list with a matching id.
        RecyclerView list = hanuman.findViewById(R.id.fragment_container).findViewById(R.id.recycleview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
