/*
 * Robolectric tests for the wallpaper, live wallpaper and DP screens, run against the local server
 * that Backend.start sets up. Each test opens a list screen and waits until its RecyclerView holds
 * the expected count. It then taps an item through tap or open and builds the activity named by
 * the started intent, passing that same intent. open relies on tap having caused a startActivity,
 * because it reads the screen's next started activity. Files and preferences written by the full
 * views are checked in that activity's own files folder.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.GifWallpaperService;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP.DPActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP.DPViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.LiveFullViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.LiveWallpaper;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Before
    public void setUp() {
        // Starts the server once per JVM. Before every test it points the app's URLs at the server
        // again and clears the caches and looper messages an earlier test left behind.
        Backend.start();
    }

    /** Waits for the list to hold n items, then taps item pos. */
    public static void tap(Activity screen, int listId, int n, int pos) {
        RecyclerView list = screen.findViewById(listId);
        // The list is filled from a network callback that runs on the main looper, so the count is
        // polled rather than asserted at once. A view holder for pos exists only after layout has
        // reached that position, so the wait also requires it; otherwise the click below would hit
        // null.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.findViewHolderForAdapterPosition(pos) != null);
        // Clicks the row's whole item view, as a user's tap would.
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps item pos of the list of n and returns the screen it asked for. */
    public static Intent open(Activity screen, int listId, int n, int pos) {
        tap(screen, listId, n, pos);
        // Returns null when the tap started no activity, so callers then fail on getComponent.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aCategoryListsItsWallpapersAndTheFullViewSavesOne() {
        // setup() takes the activity through create, start, resume and visible, so its requests
        // are already sent when the wait below starts.
        WallpaperActivity gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycleview);
        // Before any category is chosen, the grid shows all three wallpapers the server holds.
        Backend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // tab 0 is "all"; tab 1 the server's first category, which holds two of the three
        tap(gallery, R.id.recy, 3, 1);
        // After the category tap the grid holds two items. Tapping position 1 must pass that
        // position on as the "pos" extra, which is checked below.
        Intent full = open(gallery, R.id.recycleview, 2, 1);
        assertEquals(ImageViewFullWallpaper.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("pos", -1));

        // The full view is built with the captured intent, so it gets the same extras the grid
        // put.
        ImageViewFullWallpaper view = Robolectric.buildActivity(ImageViewFullWallpaper.class, full).setup().get();
        view.findViewById(R.id.imageView7).performClick();
        // The save finishes off the main thread, so the looper is run until a toast exists.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(view.getString(R.string.savedmsg), ShadowToast.getTextOfLatestToast());
        // A non-empty file shows that the picture was actually written, not just that the toast
        // appeared.
        assertTrue(new File(view.getFilesDir(), "Mere_Ram_Imageram_ayodhya.jpg").length() > 0);
    }

    @Test
    public void aLiveWallpaperIsSavedAndSetThroughGifWallpaperService() throws Exception {
        LiveWallpaper live = Robolectric.buildActivity(LiveWallpaper.class).setup().get();
        Intent full = open(live, R.id.recycleview, 2, 0);
        assertEquals(LiveFullViewActivity.class.getName(), full.getComponent().getClassName());

        LiveFullViewActivity view = Robolectric.buildActivity(LiveFullViewActivity.class, full).setup().get();
        View setLive = view.findViewById(R.id.setdp);
        // The set-live button must be visible on this screen before clicking it means anything.
        assertEquals(View.VISIBLE, setLive.getVisibility());
        setLive.performClick();
        // A one-element array lets the lambda store the intent it finds, because locals captured
        // by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // The chooser intent appears only after more main-looper work, so the looper is run until
        // one is recorded.
        Backend.idleUntil(() -> (started[0] = shadowOf(view).getNextStartedActivity()) != null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started[0].getAction());
        ComponentName service = started[0].getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(view, GifWallpaperService.class), service);
        // The system binds a live wallpaper service only if it is protected by BIND_WALLPAPER, so
        // the manifest entry for the named service is checked too.
        assertEquals("android.permission.BIND_WALLPAPER", view.getPackageManager().getServiceInfo(service, PackageManager.GET_META_DATA).permission);
        // The "filename" preferences name the saved GIF. If they were missing, the empty default
        // would fail both checks below.
        String saved = view.getSharedPreferences("filename", 0).getString("name", "");
        assertEquals("Mere_Ram_Giflive_diya.gif", saved);
        assertTrue(new File(view.getFilesDir(), saved).length() > 0);
    }

    @Test
    public void aDpOpensInDpViewActivity() {
        DPActivity dps = Robolectric.buildActivity(DPActivity.class).setup().get();
        Intent full = open(dps, R.id.recycleview, 2, 1);
        assertEquals(DPViewActivity.class.getName(), full.getComponent().getClassName());

        DPViewActivity view = Robolectric.buildActivity(DPViewActivity.class, full).setup().get();
        ViewPager2 pager = view.findViewById(R.id.viewPager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
