/*
 * Checks the daily panchang screen. It must fill in today's date and weekday, keep the lin2 block
 * hidden, and share the screen as a JPEG written to the files directory and offered through a
 * chooser. A second test changes the shared utility.appid and expects the date to stay empty once
 * loading ends.
 */
package com.calvenix.bestmehndidesigns.Activity.Calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class DailyPanchangTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void showsTodaysPanchangAndSharesItAsAnImage() {
        DailyPanchang panchang = Robolectric.buildActivity(DailyPanchang.class).setup().get();
        TextView date = panchang.findViewById(R.id.textView68);
        Backend.idleUntil(() -> date.getText().length() > 0);

        // Today is taken at UTC+05:30, so the expected date does not follow the JVM's own default
        // zone.
        LocalDate today = LocalDate.now(ZoneOffset.ofHoursMinutes(5, 30));
        String[] days = {"रविवार", "सोमवार", "मंगलवार", "बुधवार", "गुरुवार", "शुक्रवार", "शनिवार"};
        assertEquals("दिनांक : " + today.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), date.getText().toString());
        // getValue() gives 1 for Monday through 7 for Sunday, so % 7 turns Sunday into index 0,
        // the array's first entry; a Wednesday gives 3.
        assertEquals("दिन : " + days[today.getDayOfWeek().getValue() % 7], ((TextView) panchang.findViewById(R.id.textView74)).getText().toString());
        assertTrue(((TextView) panchang.findViewById(R.id.textView75)).getText().toString().contains("पक्ष"));
        assertEquals(View.GONE, panchang.findViewById(R.id.lin2).getVisibility());

        panchang.findViewById(R.id.floatingActionButton2).performClick();
        Intent chooser = shadowOf(panchang).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bhaktimusic.mereram.fileprovider", image.getAuthority());
        assertTrue(new File(panchang.getFilesDir(), "Mere_Ram_Daily_Panchang.jpeg").length() > 0);
    }

    @Test
    public void aFailedAnswerLeavesThePanchangEmpty() {
        // utility.appid is static and outlives this test, so the finally block puts 1 back for the
        // other tests.
        utility.appid = 2;
        try {
            DailyPanchang panchang = Robolectric.buildActivity(DailyPanchang.class).setup().get();
            View progress = panchang.findViewById(R.id.load_video10);
            // The progress view hiding marks the end of loading, after which the date text must
            // still be empty.
            Backend.idleUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals("", ((TextView) panchang.findViewById(R.id.textView68)).getText().toString());
        } finally {
            utility.appid = 1;
        }
    }
}
