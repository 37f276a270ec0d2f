/*
 * Robolectric tests for MainActivity's Menu tab, opened through Backend.menu, which selects the
 * tab and runs the fragment transaction. The signed-out test clicks each row and checks the
 * started screen and its "action" extra, then the rating link, the settings switch's preference
 * and the cache toast. The other test signs in by phone through Backend.signIn, checks the shown
 * name, and signs out through the confirmation dialog.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.Others.DownloadActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Common_Activity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Your_Fav;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class sett_menuTest {
    /**
     * Set by openMenu; text reads its views from this activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The Menu tab, as MainActivity shows it. */
    private void openMenu() {
        main = Backend.menu().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuRowsOpenTheirScreensAndKeepTheSettings() {
        // Signing out before the menu is built makes the button show the signed-out label.
        FirebaseAuth.getInstance().signOut();
        openMenu();
        assertEquals("Login", text(R.id.button10));
        // A null in the third column means the started intent carries no "action" extra.
        Object[][] rows = {{R.id.lin_50d, DownloadActivity.class, null}, {R.id.lin_50, Your_Fav.class, null},
                {R.id.about, Common_Activity.class, "aboutpage"}, {R.id.privacy, Common_Activity.class, "privacypolicy"}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            assertEquals(row[2], opened.getStringExtra("action"));
        }
        main.findViewById(R.id.rating).performClick();
        // Rating starts a view intent with a market: URI built from the package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.switch1).performClick();
        // The default is true, so reading false proves the click wrote the preference.
        assertFalse(main.getSharedPreferences("appdata", 0).getBoolean("checked", true));
        main.findViewById(R.id.cleanmemory).performClick();
        assertEquals("कैश डेटा साफ़ किया गया.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInUserSeesTheirNameAndCanSignOut() {
        // signIn also writes the "login" preferences, from which the menu takes the name.
        Backend.signIn(RuntimeEnvironment.getApplication(), "सीता देवी", "+919800000001");
        openMenu();
        assertEquals("सीता देवी", text(R.id.textView212));
        main.findViewById(R.id.button10).performClick();
        // btn_no10 is the dialog button that confirms the sign-out, as the asserts below show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no10).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Login", text(R.id.button10));
        // Sign-out leaves the name as an empty string rather than removing it; a removed key would
        // return the null default instead.
        assertEquals("", main.getSharedPreferences("login", 0).getString("name", null));
    }
}
