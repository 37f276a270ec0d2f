/*
 * Tests DarshanActivity. It waits until the server's two darshan pictures are listed, taps the
 * second one, and checks that ImageViewFullWallpaper is started with that position and a "where"
 * of 3. It also checks that the shared utility.categoryWah list holds the loaded items in order,
 * so the full-screen view can find the picture by its position.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DarshanActivityTest {
    @Before
    public void start() {
        Backend.start();
    }

    @Test
    public void theDarshanPicturesOpenFullScreenAsHanumanDarshan() {
        DarshanActivity darshan = Robolectric.buildActivity(DarshanActivity.class).setup().get();
        RecyclerView list = darshan.findViewById(R.id.recycleview);
        // Waits until both pictures are laid out, so the tap targets a real row.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent full = shadowOf(darshan).getNextStartedActivity();
        assertEquals(ImageViewFullWallpaper.class.getName(), full.getComponent().getClassName());
        // "pos" carries the tapped position, here 1 for the second picture.
        assertEquals(1, full.getIntExtra("pos", -1));
        assertEquals(3, full.getIntExtra("where", -1));
        // The full-screen view receives only a position, so the loaded pictures must be kept in
        // utility.categoryWah in list order; position 1 must be darshan2.jpg.
        assertEquals("darshan2.jpg", utility.categoryWah.get(1).getImgavatar());
    }
}
