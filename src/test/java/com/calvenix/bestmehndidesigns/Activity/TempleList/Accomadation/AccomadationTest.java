/*
 * Opens the accommodation list, waits for its two places, and checks the call button in each row.
 * A place with a number starts a dial intent; one without starts nothing and shows a toast. The
 * details button of the first row then carries the id and coordinates to AccomDetailsw, the same
 * extras AccomDetailswTest builds by hand.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccomadationTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void listsThePlacesAndOpensOneWithItsDetails() {
        Accomadation places = Robolectric.buildActivity(Accomadation.class).setup().get();
        RecyclerView list = places.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> {
            // Each check moves the paused main looper's clock forward 50 ms, so posts delayed on
            // it run while the list loads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() == 2;
        });
        assertEquals("श्री राम धर्मशाला", ((TextView) list.getChildAt(0).findViewById(R.id.textView51)).getText().toString());
        assertEquals("राम कोट, अयोध्या", ((TextView) list.getChildAt(1).findViewById(R.id.textView2)).getText().toString());

        list.getChildAt(0).findViewById(R.id.clcall).performClick();
        assertEquals("tel:+915278000101", shadowOf(places).getNextStartedActivity().getDataString());
        list.getChildAt(1).findViewById(R.id.clcall).performClick();
        // No activity may start for a row without a number; the toast below says why.
        assertNull(shadowOf(places).getNextStartedActivity());
        assertEquals("Number is not available.", ShadowToast.getTextOfLatestToast());

        // clcallq6 opens the details screen for that row.
        list.getChildAt(0).findViewById(R.id.clcallq6).performClick();
        Intent details = shadowOf(places).getNextStartedActivity();
        assertEquals(AccomDetailsw.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        assertEquals("26.8012", details.getStringExtra("lati"));
        assertEquals("82.2059", details.getStringExtra("longi"));
    }
}
