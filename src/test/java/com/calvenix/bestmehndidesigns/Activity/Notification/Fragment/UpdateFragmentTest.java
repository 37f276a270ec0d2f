/*
 * Opens the notification centre from the Menu tab's row and turns to its fourth page. It waits for
 * that page's list to show three daily notices, checks the first one's text, and confirms that
 * clicking it starts MainActivity2 at position 0.
 */
package com.calvenix.bestmehndidesigns.Activity.Notification.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.Activity.Notification.NotificationActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification centre, opened from the Menu tab's row. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFragmentTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void theUpdatesListTheDailyNoticesAndOneOpensToBeRead() {
        NotificationActivity host = Robolectric.buildActivity(NotificationActivity.class, Backend.fromMenu(R.id.lin_50n)).setup().get();
        // The action bar title is set to the notification centre's name.
        assertEquals("सूचनाएँ", host.getSupportActionBar().getTitle().toString());
        ((ViewPager2) host.findViewById(R.id.viewpager2)).setCurrentItem(3, false);
        // ViewPager2 tags each page's fragment "f" plus its item id, which by default is the
        // position, so page 3 is "f3".
        Backend.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("f3") != null);
        RecyclerView list = host.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.recycleview);
        // The rows arrive asynchronously; the wait ends when all three are laid out.
        Backend.idleUntil(() -> list.getChildCount() == 3);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("आज का विचार", ((TextView) first.itemView.findViewById(R.id.list_item_text)).getText().toString());

        first.itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), open.getComponent().getClassName());
        // The clicked row's position, 0, is passed as "pos".
        assertEquals(0, open.getIntExtra("pos", -1));
    }
}
