/*
 * Robolectric tests for the status saver, opened from a row of the Menu tab. Each test creates
 * empty files under the WhatsApp and WhatsApp Business status folders of external storage, then
 * checks what the list shows and what a tap opens. setUp pins SDK_INT to 29 and grants read
 * permission. tearDown restores the SDK level saved in the sdk field, so later tests see the real
 * value.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Others.Fav_Activity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {
    /**
     * Read when the instance is built, which is before setUp overwrites the static field, so
     * tearDown can put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        Backend.start();
        // the saver reads the WhatsApp folders only up to Android 10 (SDK 29), as on such a device
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** The status saver, opened from the Menu tab's row. */
    private static Fav_Activity saver() {
        // Backend.fromMenu clicks the row on MainActivity and returns the intent that click
        // started; the saver is built from that intent.
        return Robolectric.buildActivity(Fav_Activity.class, Backend.fromMenu(R.id.lin_50s)).setup().get();
    }

    private static void status(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder + "/Media/.Statuses");
        dir.mkdirs();
        // The file is created empty; only its name and folder matter to these checks.
        new File(dir, name).createNewFile();
    }

    @Test
    public void listsThePicturesOfBothWhatsAppsAndOpensOne() throws IOException {
        status("WhatsApp", "a.jpg");
        status("WhatsApp", "b.mp4");
        status("WhatsApp Business", "c.jpeg");
        Fav_Activity host = saver();
        RecyclerView list = host.findViewById(R.id.recycleview);
        // Only a.jpg and c.jpeg are counted, from the two different folders; b.mp4 is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, host.findViewById(R.id.lin_step).getVisibility());

        // Measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageViewFullScreen.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("mode", 0));
        // After the tap, the static utility.categoryfh list holds both listed pictures.
        assertEquals(2, utility.categoryfh.size());
    }

    @Test
    public void noStatusesLeaveAnEmptyList() {
        Fav_Activity host = saver();
        RecyclerView list = host.findViewById(R.id.recycleview);
        assertEquals(0, list.getAdapter().getItemCount());
        // Even with no files, the refresh layout holding the list stays visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.refreshlayout).getVisibility());
    }
}
