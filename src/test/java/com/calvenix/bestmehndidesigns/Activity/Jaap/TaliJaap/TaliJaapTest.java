/*
 * Tests the clapping jaap: starting it with the manjeera sound, leaving it unfinished, resuming it
 * from the pending tab, and completing it. The media player and the Room database stand in for
 * what the app uses. A ShadowMediaPlayer create listener records every player so the sound can be
 * checked. stored() reads counts straight from the "ramdiary" database, and list() turns to a tab
 * and waits until its list shows the expected number of rows. The list activity is paused and
 * resumed between steps so its tab titles and lists reload from the database.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaliJaapTest {
    /**
     * Filled by the create listener in creation order, so index 0 is the first player any screen
     * creates.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        // Registers the raw manjeera resource's URI so the shadow player can prepare it: a 1000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calvenix.bestmehndidesigns/" + R.raw.manjeeraw),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The number of jaaps of the status stored, read as the app's own helpers read it. */
    private static int stored(String status) {
        // Main-thread queries are allowed because the test thread calls this directly. Each call
        // opens and closes its own instance.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "ramdiary").allowMainThreadQueries().build();
        int n = db.ramTaliJaapDao().getAllCount(status);
        db.close();
        return n;
    }

    /** The list of the tab once it holds the expected number of jaaps, laid out. */
    private static RecyclerView list(TaliJaapActivity activity, int tab, int size) {
        // Turns to the tab and idles so the page's fragment is created.
        ViewPager2 pages = activity.findViewById(R.id.viewPager2);
        pages.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its internal RecyclerView, and the page at the tab's
        // position holds that tab's list.
        RecyclerView list = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(tab).findViewById(R.id.recycleview);
        // Waits for the adapter to exist and reach the expected size, then lays the list out so
        // its rows get view holders.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aJaapIsKeptAsPendingThenResumedAndCompleted() {
        // The controller is kept so the activity can be paused and resumed later, which reloads
        // its counts.
        ActivityController<TaliJaapActivity> controller = Robolectric.buildActivity(TaliJaapActivity.class).setup();
        TaliJaapActivity jaap = controller.get();
        ((EditText) jaap.findViewById(R.id.editTextText2)).setText("3");
        ((Switch) jaap.findViewById(R.id.switch2)).setChecked(true);
        // Starts a jaap with a target of 3 and the manjeera switch on; the next started intent
        // carries these choices to TaliJaap.
        jaap.findViewById(R.id.button2).performClick();
        Intent start = shadowOf(jaap).getNextStartedActivity();
        TaliJaap tali = Robolectric.buildActivity(TaliJaap.class, start).setup().get();
        assertEquals(R.raw.manjeeraw, shadowOf(players.get(0)).getSourceResId());
        // With the switch on, the counter plays the manjeera resource on a loop.
        assertTrue(players.get(0).isLooping() && players.get(0).isPlaying());
        // One clap out of three, then back, leaves the jaap stored as pending.
        tali.findViewById(R.id.clickanywhere).performClick();
        tali.onBackPressed();
        Backend.idleUntil(() -> stored("pending") == 1);

        controller.pause().resume();
        TabLayout tabs = jaap.findViewById(R.id.tabLayout);
        // The pending tab's title carries the count of pending jaaps in brackets.
        Backend.idleUntil(() -> tabs.getTabAt(0).getText().toString().equals("अधूरे (1)"));
        View row = list(jaap, 0, 1).findViewHolderForAdapterPosition(0).itemView;
        // The row shows done/target, here 1/3.
        assertEquals("1/3", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        row.findViewById(R.id.clv).performClick();

        Intent resume = shadowOf(jaap).getNextStartedActivity();
        // The resume intent marks the jaap as a resumed one and carries the manjeera choice over.
        assertTrue(resume.getBooleanExtra("remain", false));
        assertTrue(resume.getBooleanExtra("manjera", false));
        tali = Robolectric.buildActivity(TaliJaap.class, resume).setup().get();
        // The resumed counter starts from the stored 1, so two more clicks reach 3 and finish it.
        assertEquals("1", ((TextView) tali.findViewById(R.id.textView56)).getText().toString());
        tali.findViewById(R.id.clickanywhere).performClick();
        tali.findViewById(R.id.clickanywhere).performClick();
        assertTrue(tali.isFinishing());
        Backend.idleUntil(() -> stored("complete") == 1);

        controller.pause().resume();
        // After completion the jaap has moved: the completed tab counts 1 and the pending tab 0.
        Backend.idleUntil(() -> tabs.getTabAt(1).getText().toString().equals("पूर्ण (1)") && tabs.getTabAt(0).getText().toString().equals("अधूरे (0)"));
        row = list(jaap, 1, 1).findViewHolderForAdapterPosition(0).itemView;
        // The completed row shows the full count over the target.
        assertEquals("3/3", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
    }
}
