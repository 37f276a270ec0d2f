/*
 * Checks CommonTextView's two sources of text. A body passed in the Intent's data extra is shown
 * at once as plain text, with its HTML tags removed and the loader hidden. An id the server does
 * not hold leaves the text empty once the loader is hidden.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTextViewTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private CommonTextView open(Intent intent) {
        return Robolectric.buildActivity(CommonTextView.class, intent).setup().get();
    }

    @Test
    public void aTextTheCallerBringsIsShownAsItIs() {
        // as ekadshiCal opens the vrat katha (mode 5, the text in "data")
        CommonTextView reader = open(new Intent().putExtra("name", "कामदा एकादशी व्रत कथा").putExtra("mode", "5")
                .putExtra("id", "3").putExtra("data", "<b>कथा</b> का पाठ"));
        // The <b> tag in the data extra is expected to be rendered rather than shown, so the
        // TextView's plain text no longer contains it.
        assertEquals("कथा का पाठ", ((TextView) reader.findViewById(R.id.textView48w)).getText().toString());
        assertEquals(View.GONE, reader.findViewById(R.id.load_video26).getVisibility());
    }

    @Test
    public void anItemTheServerDoesNotHoldLeavesTheTextEmpty() {
        CommonTextView reader = open(new Intent().putExtra("name", "?").putExtra("mode", "1").putExtra("ramid", "99"));
        // Hiding load_video26 marks the end of the request for ramid 99, so the empty text is
        // checked only after that.
        Backend.idleUntil(() -> reader.findViewById(R.id.load_video26).getVisibility() == View.GONE);
        assertEquals("", ((TextView) reader.findViewById(R.id.textView48w)).getText().toString());
    }
}
