/*
 * Opens the kirtan screen the way the Menu tab's row does. It waits for the live list to fill with
 * three kirtans, checks the second row's title and its visible marker, and confirms that clicking
 * it starts MainActivity2 with that row's position.
 */
package com.calvenix.bestmehndidesigns.Activity.Kirtan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Kirtan.KirtanActivity;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kirtan screen, opened from the Menu tab's row, on its first (live) tab. */
@RunWith(RobolectricTestRunner.class)
public class KirtanFragmentsTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void theLiveTabListsKirtansAndOneOpensToBeRead() {
        KirtanActivity host = Robolectric.buildActivity(KirtanActivity.class, Backend.fromMenu(R.id.lin_50k)).setup().get();
        // The list view may not exist until the tab's fragment is created, so the wait checks for
        // it before counting its three rows.
        Backend.idleUntil(() -> host.findViewById(R.id.recycleview) != null
                && ((RecyclerView) host.findViewById(R.id.recycleview)).getChildCount() == 3);
        RecyclerView list = host.findViewById(R.id.recycleview);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("अयोध्या में दीपोत्सव", ((TextView) second.itemView.findViewById(R.id.textView)).getText().toString());
        // imageView182 is visible on the second row.
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.imageView182).getVisibility());

        second.itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), open.getComponent().getClassName());
        // The started intent carries the clicked row's adapter position, 1.
        assertEquals(1, open.getIntExtra("pos", -1));
    }
}
