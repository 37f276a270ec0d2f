/*
 * Tests the Ekadashi screen in both of the modes reached from the Menu tab. In calendar mode the
 * rows show a date and a name, and their two buttons open the vrata method and the katha in
 * CommonTextView. In list mode a row tap opens the katha. The open helper builds the screen and
 * waits for its three-row list, and assertOpens checks the extras that each opened screen
 * receives.
 */
package com.calvenix.bestmehndidesigns.Activity.Calender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EkadshiCalTest {
    /**
     * Both modes must pass this katha on exactly, markup included.
     */
    private static final String KATHA = "<p>कामदा एकादशी की कथा: राजा पुण्डरीक के नगर में ललित और ललिता रहते थे...</p>";

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The Menu tab's row opens the calendar ("mode" 1) or the Ekadashi list ("mode" 2). */
    private EkadshiCal open(int row, RecyclerView[] list) {
        EkadshiCal cal = Robolectric.buildActivity(EkadshiCal.class, Backend.fromMenu(row)).setup().get();
        // The one-element array hands the RecyclerView back to the caller along with the activity;
        // the lambda can read it because the array reference does not change.
        list[0] = cal.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> {
            // Each poll advances the main looper by 50 ms so that delayed posts run, then checks
            // for a laid-out row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list[0].getChildCount() > 0;
        });
        assertEquals(3, list[0].getAdapter().getItemCount());
        return cal;
    }

    private static void assertOpens(Intent text, String name, String mode, String data) {
        assertEquals(CommonTextView.class.getName(), text.getComponent().getClassName());
        assertEquals(name, text.getStringExtra("name"));
        assertEquals(mode, text.getStringExtra("mode"));
        // Each case taps the first row, and every opened screen must get id "1".
        assertEquals("1", text.getStringExtra("id"));
        assertEquals(data, text.getStringExtra("data"));
    }

    @Test
    public void theCalendarListsTheDatesAndOpensAVrataInCommonTextView() {
        RecyclerView[] list = new RecyclerView[1];
        EkadshiCal cal = open(R.id.lin_50c, list);
        assertEquals("एकादशी कैलेंडर", cal.getSupportActionBar().getTitle().toString());
        assertEquals("08 अप्रैल 2025", ((TextView) list[0].getChildAt(0).findViewById(R.id.textView68)).getText().toString());
        assertEquals("कामदा", ((TextView) list[0].getChildAt(0).findViewById(R.id.textView73)).getText().toString());

        list[0].getChildAt(0).findViewById(R.id.button7).performClick();
        // button7 and button8 open the same screen with different mode values, 6 and 5, and with
        // different names and texts.
        assertOpens(shadowOf(cal).getNextStartedActivity(), "कामदा व्रत विधि", "6",
                "<p>प्रातः स्नान कर भगवान विष्णु का पूजन करें, दिन भर उपवास रखें।</p>");
        list[0].getChildAt(0).findViewById(R.id.button8).performClick();
        assertOpens(shadowOf(cal).getNextStartedActivity(), "कामदा व्रत कथा", "5", KATHA);
    }

    @Test
    public void theEkadashiListOpensTheKatha() {
        RecyclerView[] list = new RecyclerView[1];
        EkadshiCal cal = open(R.id.lin_50e, list);
        assertEquals("एकादशी", cal.getSupportActionBar().getTitle().toString());
        assertEquals("कामदा एकादशी", ((TextView) list[0].getChildAt(0).findViewById(R.id.textView68)).getText().toString());
        list[0].getChildAt(0).performClick();
        assertOpens(shadowOf(cal).getNextStartedActivity(), "कामदा व्रत कथा", "5", KATHA);
    }
}
