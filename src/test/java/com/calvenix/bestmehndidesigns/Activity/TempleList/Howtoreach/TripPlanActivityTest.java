/*
 * Drives the trip-planning screen through its three tabs and checks that each tab's fragment fills
 * its list from the backend started in setUp. Every list check goes through shown. It pumps the
 * main looper in 50 ms steps via idle until the fragment's view exists and its RecyclerView has
 * rows, then reads the name in each laid-out row. tab clicks a row of the tab strip once all three
 * tabs are laid out. page finds a fragment's live view by its exact class, so a tab's fragment
 * must be attached before its page is read.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment2;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment.TripFragment3;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripPlanActivityTest {
    private TripPlanActivity plan;

    @Before
    public void setUp() {
        Backend.start();
        // Backend.start runs before the activity is built because setup() already takes the
        // activity through create and resume.
        plan = Robolectric.buildActivity(TripPlanActivity.class).setup().get();
    }

    @Test
    public void listsTheFlightsThenTheTrainsAndBusesOfTheChosenCityAndStation() {
        assertEquals(List.of("IndiGo 6E 2127"), shown(TripFragment.class));
        // click asserts that the first row's button is visible before clicking it. It returns the
        // Intent the activity started, which is null if the click started nothing.
        Intent book = click(TripFragment.class, R.id.button);
        assertEquals("https://booking.example/6e2127", book.getDataString());

        tab(1);
        List<String> trains = shown(TripFragment2.class);
        Spinner station = page(TripFragment2.class).findViewById(R.id.spinner3w);
        assertEquals("Station", ((TextView) page(TripFragment2.class).findViewById(R.id.textView89w)).getText().toString());
        assertEquals(2, station.getCount());
        // The expected train depends on which of the spinner's two stations is selected. New Delhi
        // gives Vande Bharat 22426 and any other station gives Kaifiyat Express 12226, so the test
        // holds whichever station is preselected.
        String selected = ((TextView) station.getSelectedView()).getText().toString();
        assertEquals(List.of(selected.equals("New Delhi") ? "Vande Bharat 22426" : "Kaifiyat Express 12226"), trains);

        tab(2);
        assertEquals(List.of("UPSRTC Volvo"), shown(TripFragment3.class));
    }

    private void tab(int position) {
        RecyclerView tabs = plan.findViewById(R.id.recy);
        // Waits for exactly three children, one per tab, so getChildAt(position) for positions 0
        // to 2 is not null.
        idle(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(position).performClick();
    }

    private View page(Class<? extends Fragment> kind) {
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet, or is already destroyed, are skipped. When
            // none matches, null is returned, which is why shown waits before it dereferences the
            // result.
            if (f.getClass() == kind && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The names in the page's list, once it shows some. */
    private List<String> shown(Class<? extends Fragment> kind) {
        // The page is looked up again on each poll, because the matching fragment may not be
        // attached yet on earlier polls.
        idle(() -> page(kind) != null && ((RecyclerView) page(kind).findViewById(R.id.recycleview)).getChildCount() > 0);
        RecyclerView list = page(kind).findViewById(R.id.recycleview);
        List<String> names = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView52q)).getText().toString());
        }
        return names;
    }

    private Intent click(Class<? extends Fragment> kind, int id) {
        RecyclerView list = page(kind).findViewById(R.id.recycleview);
        View button = list.getChildAt(0).findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Removes the next started Intent from the activity shadow's queue and returns it.
        return shadowOf(plan).getNextStartedActivity();
    }

    private static void idle(java.util.function.BooleanSupplier done) {
        Backend.idleUntil(() -> {
            // Each poll advances the main looper clock by 50 ms, so delayed callbacks due in that
            // time also run before the condition is tested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
