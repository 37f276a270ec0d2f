/*
 * Exercises FullViewDarshan under Robolectric against the backend that setUp starts, in the two
 * ways callers open it. The first test passes a server-relative image path with an id. It taps the
 * share control, waits for the chooser to start, checks the shared Uri's provider authority and
 * the locally written copy, then waits for a count keyed by the id to reach the server. The second
 * test passes a full address with no id, taps the other control, and waits only for the local copy
 * to be written.
 */
package com.calvenix.bestmehndidesigns.Activity.Darshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class FullViewDarshanTest {
    @Before
    public void setUp() {
        // Each test needs a running backend before the activity is built, because the activity
        // starts loading the image as soon as setup() runs.
        Backend.start();
    }

    @Test
    public void theHomeDarshanShowsAndIsSharedAndCounted() {
        // as Home_Fragment opens it: the server's darshan path and its id
        Intent intent = new Intent().putExtra("url", "uploads/images/aaj_ke_darshan.jpg").putExtra("id", "77");
        FullViewDarshan darshan = Robolectric.buildActivity(FullViewDarshan.class, intent).setup().get();
        darshan.findViewById(R.id.imageView8).performClick();
        // The started intent is held in a one-element array because a lambda can only capture
        // effectively final locals. The wait therefore both polls for the start and keeps the
        // intent it finds.
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = shadowOf(darshan).getNextStartedActivity()) != null);
        // The started intent is a chooser, so the send intent sits under EXTRA_INTENT, and that
        // intent carries the image Uri as EXTRA_STREAM.
        Uri image = ((Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bhaktimusic.mereram.fileprovider", image.getAuthority());
        // The expected copy name is "Mere_Ram_Image" followed by the path's last segment, so
        // aaj_ke_darshan.jpg becomes Mere_Ram_Imageaaj_ke_darshan.jpg.
        assertTrue(new File(darshan.getFilesDir(), "Mere_Ram_Imageaaj_ke_darshan.jpg").length() > 0);
        // The count key joins "darshan:" and the id extra, so id 77 gives darshan:77. It is waited
        // for rather than asserted because the count arrives after the share.
        Backend.idleUntil(() -> Seed.data("common").getAsJsonObject("counts").has("darshan:77"));
    }

    @Test
    public void aFullAddressIsUsedAsItIs() {
        // as a notification or DocFragment opens it: a whole address, no id
        Intent intent = new Intent().putExtra("url", utility.BASE_URL + "uploads/images/notified.jpg");
        FullViewDarshan darshan = Robolectric.buildActivity(FullViewDarshan.class, intent).setup().get();
        // With a full address, the base URL is not added again. This test checks only that the
        // file is saved; it does not check a count, since no id was given.
        darshan.findViewById(R.id.imageView7).performClick();
        Backend.idleUntil(() -> new File(darshan.getFilesDir(), "Mere_Ram_Imagenotified.jpg").length() > 0);
    }
}
