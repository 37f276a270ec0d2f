/*
 * Builds the accommodation details screen from the same extras the list puts in its intent. Each
 * test waits for the description that the screen fetches by id, then checks the shown fields and
 * the call, map and booking intents. The second place has an empty mobile and no booking link, and
 * its book button is expected to be gone.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccomDetailswTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Opened as the accommodation list (ekadshiCal) opens it. */
    private AccomDetailsw open(String id, String name, String mobile) {
        // id selects which place's details are fetched; name, address and coordinates are shown as
        // passed.
        Intent k = new Intent(RuntimeEnvironment.getApplication(), AccomDetailsw.class);
        k.putExtra("mobile", mobile).putExtra("id", id).putExtra("name", name).putExtra("add", "नया घाट, अयोध्या")
                .putExtra("lati", "26.8012").putExtra("longi", "82.2059");
        AccomDetailsw details = Robolectric.buildActivity(AccomDetailsw.class, k).setup().get();
        TextView desc = details.findViewById(R.id.textView161);
        // length() counts the characters of the TextView's text, so the wait ends once the fetched
        // description has been set.
        Backend.idleUntil(() -> desc.length() > 0);
        return details;
    }

    @Test
    public void showsThePlaceWithItsDetailsAndOpensCallMapAndBooking() {
        AccomDetailsw details = open("1", "श्री राम धर्मशाला", "+915278000101");
        assertEquals("श्री राम धर्मशाला", ((TextView) details.findViewById(R.id.textView51)).getText().toString());
        assertEquals("नया घाट, अयोध्या", ((TextView) details.findViewById(R.id.textView2)).getText().toString());
        // trim lets leading or trailing whitespace in the fetched text pass.
        assertEquals("सरयू तट के पास साफ़-सुथरे कमरे।", ((TextView) details.findViewById(R.id.textView161)).getText().toString().trim());
        assertEquals("गर्म पानी, भोजनालय, पार्किंग", ((TextView) details.findViewById(R.id.textView64)).getText().toString().trim());
        // A delta of 0 demands the exact rating.
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0);

        details.findViewById(R.id.clcall).performClick();
        assertEquals("tel:+915278000101", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.clcallq7).performClick();
        // The map URI joins lati, longi and the name into a loc query.
        assertEquals("http://maps.google.com/maps?q=loc:26.8012,82.2059 (श्री राम धर्मशाला)", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.button).performClick();
        // The book button opens the booking link fetched for place 1.
        assertEquals("https://booking.example/dharamshala", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPlaceWithoutABookingLinkHasNoBookButton() {
        AccomDetailsw details = open("2", "जानकी आश्रम", "");
        // Place 2 has no booking link, so the button is expected to be hidden, not just empty.
        assertEquals(View.GONE, details.findViewById(R.id.button).getVisibility());
    }
}
