/*
 * Tests two pager screens, the Chalisa tile and TuesdayActivity. Both hold a ViewPager2 whose
 * pages are fragments with a recycleview. page() moves the pager to a position and waits until
 * that page's fragment has a list with rows, and text() reads a field from a row's view. The
 * Chalisa test checks the title, the five tabs, the video page and the text page. The Tuesday test
 * checks that its video page lists only its own category.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.TuesdayActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChalishaActivityTest {
    @Before
    public void start() {
        Backend.start();
    }

    /** The list of the pager's page, once its items have come. */
    private static RecyclerView page(AppCompatActivity tile, int position) {
        ((ViewPager2) tile.findViewById(R.id.viewPager2)).setCurrentItem(position, false);
        RecyclerView[] list = new RecyclerView[1];
        Backend.idleUntil(() -> {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which by default is the position, so page 3 is found as "f3".
            Fragment page = tile.getSupportFragmentManager().findFragmentByTag("f" + position);
            // The fragment may not exist yet, or may have no view yet; either way the list is
            // treated as missing and the wait goes on.
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycleview);
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // should pass only positions that page() has shown.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theChalisaTileShowsItsVideosAndItsText() {
        ChalishaActivity chalisa = Robolectric.buildActivity(ChalishaActivity.class).setup().get();
        assertEquals("हनुमान चालीसा", chalisa.getSupportActionBar().getTitle().toString());
        TabLayout tabs = chalisa.findViewById(R.id.tabLayout);
        // The Chalisa tile has five tabs, and the first one is the video tab at position 0.
        assertEquals(5, tabs.getTabCount());
        assertEquals("वीडियो", tabs.getTabAt(0).getText().toString());

        RecyclerView videos = page(chalisa, 0);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("श्री हनुमान चालीसा", text(videos, 0, R.id.textView39));
        // Position 3 is the text page, where the second entry is read.
        RecyclerView texts = page(chalisa, 3);
        assertEquals(2, texts.getAdapter().getItemCount());
        assertEquals("राम दूत अतुलित बल धामा। अंजनि पुत्र पवनसुत नामा॥", text(texts, 1, R.id.textView));
    }

    @Test
    public void tuesdayShowsTheTuesdayCategory() {
        TuesdayActivity tuesday = Robolectric.buildActivity(TuesdayActivity.class).setup().get();
        RecyclerView videos = page(tuesday, 0);
        // The Tuesday screen lists one video, so its category is kept separate from the Chalisa
        // videos.
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("मंगलवार हनुमान आरती", text(videos, 0, R.id.textView39));
    }
}
