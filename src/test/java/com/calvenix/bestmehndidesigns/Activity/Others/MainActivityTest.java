/*
 * Tests the main screen: the bottom tabs and the fragment each shows, the back button, the action
 * bar and floating buttons, and the language switch. shownTab() runs pending fragment transactions
 * and then finds the single visible fragment in the container. The back tests rely on the selected
 * tab: back from another tab returns home, and back on home opens the exit dialog. The language
 * test restarts the activity with the intent it started and checks the English titles in the new
 * instance.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.RamGPTActivity;
import com.calvenix.bestmehndidesigns.Activity.Community.statusFragment;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.God_Fragment1;
import com.calvenix.bestmehndidesigns.Activity.Video.AartiFragment;
import com.calvenix.bestmehndidesigns.Activity.Weather.WeatherActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.Fragment.Home_Fragment;
import com.calvenix.bestmehndidesigns.Fragment.sett_menu;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private BottomNavigationView tabs;

    @Before
    public void open() {
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.bottom_navigation);
    }

    /**
     * Pending transactions run first, so a tab selected a moment ago has its fragment added before
     * the check.
     */
    private Class<?> shownTab() {
        main.getSupportFragmentManager().executePendingTransactions();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The assertion fails if more than one visible fragment sits in the container; null is
            // returned when none does.
            if (f.isVisible() && f.getId() == R.id.fragment_container) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        assertEquals(Home_Fragment.class, shownTab());
        // The sequence returns home and then revisits page_3, checking that going back to a tab
        // shows its fragment again.
        int[] pages = {R.id.page_2, R.id.page_3, R.id.page_4, R.id.page_5, R.id.page_1, R.id.page_3};
        Class<?>[] fragments = {AartiFragment.class, statusFragment.class, God_Fragment1.class, sett_menu.class, Home_Fragment.class, statusFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.setSelectedItemId(pages[i]);
            assertEquals(fragments[i], shownTab());
        }
    }

    @Test
    public void backOnHomeOffersToRateOrExitAndElsewhereReturnsHome() {
        tabs.setSelectedItemId(R.id.page_4);
        // Back on a tab other than home selects home and shows no dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.page_1, tabs.getSelectedItemId());
        assertEquals(Home_Fragment.class, shownTab());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Back on home opens the exit dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("क्या आप ऐप बंद करना चाहते हैं?", ((TextView) dialog.findViewById(R.id.txtr2)).getText().toString());
        dialog.findViewById(R.id.lin_rate).performClick();
        // The rate button opens the store page for this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("बाहर निकलें", ((TextView) dialog.findViewById(R.id.btn_yes)).getText().toString());
        // The yes button finishes the activity.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theActionBarOpensWeatherAndTheFloatingButtonRamGPT() {
        // The weather button sits in the action bar's custom view, while the RamGPT button sits in
        // the layout itself.
        main.getSupportActionBar().getCustomView().findViewById(R.id.imageView157).performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.imageView43w1).performClick();
        assertEquals(RamGPTActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLanguageSwitchChangesTheTitles() {
        TextView title = main.getSupportActionBar().getCustomView().findViewById(R.id.textView20);
        // Hindi titles are shown before any language choice.
        assertEquals("मेरे राम", title.getText().toString());
        assertEquals("होम", tabs.getMenu().getItem(0).getTitle().toString());
        main.getSupportActionBar().getCustomView().findViewById(R.id.imageView155).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // imageView155 opens a bottom sheet fragment tagged "ModalBottomSheet".
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        // Choosing English sets the "flag" in the "lang" preferences, finishes the activity and
        // starts MainActivity again.
        sheet.requireView().findViewById(R.id.Elang).performClick();
        assertTrue(main.getSharedPreferences("lang", 0).getBoolean("flag", false));
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());

        // A new instance built from the restart intent reads the flag and shows English titles.
        MainActivity english = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals("Mere Ram", ((TextView) english.getSupportActionBar().getCustomView().findViewById(R.id.textView20)).getText().toString());
        BottomNavigationView englishTabs = english.findViewById(R.id.bottom_navigation);
        String[] titles = {"Home", "Video", "Reels", "Menu"};
        // Menu indices 0, 1, 3 and 4 are checked; index 2 is skipped.
        int[] items = {0, 1, 3, 4};
        for (int i = 0; i < items.length; i++) {
            assertEquals(titles[i], englishTabs.getMenu().getItem(items[i]).getTitle().toString());
        }
        assertEquals("Darshan", ((TextView) english.findViewById(R.id.darshantext)).getText().toString());
    }
}
