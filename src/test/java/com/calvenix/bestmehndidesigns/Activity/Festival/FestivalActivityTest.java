/*
 * Drives the festival screen end to end against the backend. It opens FestivalActivity with a
 * festival name, waits for the first tab's list, switches through the other three bottom tabs,
 * then recreates the activity and checks that the video tab comes back with its server data. Each
 * wait polls the shown helper through Backend.idleUntil. The helper returns -1 until the wanted
 * fragment is in the container and its list has an adapter, so rows left over from the previous
 * tab are never counted.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.ReelsFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.StatuFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.VideoFragment;
import com.calvenix.bestmehndidesigns.Activity.Festival.Fragment.WallpaperFragment;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FestivalActivityTest {
    @Before
    public void start() {
        // Runs before each test so that the lists the activity fetches during setup have something
        // to load.
        Backend.start();
    }

    @Test
    public void theFestivalPageShowsItsFourTabsFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalActivity.class).putExtra("festival", "दीपावली");
        ActivityController<FestivalActivity> page = Robolectric.buildActivity(FestivalActivity.class, intent).setup();
        FestivalActivity festival = page.get();
        assertEquals("दीपावली", festival.getTitle().toString());
        BottomNavigationView tabs = festival.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getMenu().size());
        // The screen opens on its first tab, which must be a StatuFragment with exactly two rows
        // before the other tabs are tried.
        Backend.idleUntil(() -> shown(festival, StatuFragment.class) == 2);
        // The two arrays are paired by index: page_2 goes with WallpaperFragment, page_3 with
        // ReelsFragment and page_4 with VideoFragment. If the order changes, idleUntil waits on
        // the wrong fragment.
        int[] pages = {R.id.page_2, R.id.page_3, R.id.page_4};
        Class<?>[] fragments = {WallpaperFragment.class, ReelsFragment.class, VideoFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.setSelectedItemId(pages[i]);
            // Copied into a local because the lambda may only capture effectively final variables,
            // and the loop index i is not.
            Class<?> fragment = fragments[i];
            Backend.idleUntil(() -> shown(festival, fragment) == 1);
        }
        // recreate returns a new instance, and festival still points at the destroyed one, so
        // every later lookup uses turned. The video tab was selected last, so it is the one
        // expected after the restore.
        FestivalActivity turned = page.recreate().get(); // the screen turns
        Backend.idleUntil(() -> shown(turned, VideoFragment.class) == 1);
        RecyclerView videos = turned.findViewById(R.id.recycleview);
        assertEquals("दीपावली आरती", ((TextView) videos.getChildAt(0).findViewById(R.id.textView39)).getText().toString());
    }

    /** The items the tab shows, once the tab is the fragment given. */
    private static int shown(FestivalActivity festival, Class<?> tab) {
        Fragment current = festival.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = festival.findViewById(R.id.recycleview);
        // The -1 keeps "not ready yet" apart from a real empty list, which would give 0.
        return !tab.isInstance(current) || list.getAdapter() == null ? -1 : list.getChildCount();
    }
}
