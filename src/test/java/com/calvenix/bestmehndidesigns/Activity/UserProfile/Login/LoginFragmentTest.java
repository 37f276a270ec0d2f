/*
 * Tests phone login in the bottom sheet opened from the SujhavDesh contact form. Setup signs out
 * of Firebase so that no user carries over between tests, opens the form, taps textView95 and
 * finds the sheet by its tag. requestCode submits a name and number and reads the sent code from
 * PhoneAuthProvider.SENT. typeCode spreads that code over the six boxes. A correct code must store
 * the login, sign in and create the server user. A code off by one must leave all three unchanged
 * and keep the sheet open.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.Others.SujhavDesh;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * The six code boxes in digit order; typeCode writes digit i into OTP[i].
     */
    private static final int[] OTP = {R.id.editTextPhoneee, R.id.editTextPhoneee1, R.id.editTextPhoneee2, R.id.editTextPhoneee3, R.id.editTextPhoneee4, R.id.editTextPhoneee5};
    private SujhavDesh host;
    private LoginFragment login;

    @Before
    public void openLoginFromTheContactForm() {
        Backend.start();
        FirebaseAuth.getInstance().signOut();
        host = Robolectric.buildActivity(SujhavDesh.class, new Intent().putExtra("field1", "a").putExtra("field2", "b")).setup().get();
        host.findViewById(R.id.textView95).performClick();
        // Showing the sheet commits a fragment transaction; idling the main looper lets it run so
        // that findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        login = (LoginFragment) host.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    /** Enters name and number, asks for the code and returns the one the phone stand-in sent. */
    private String requestCode(String number) {
        View v = login.getView();
        ((EditText) v.findViewById(R.id.editTextPhone)).setText("Ram Bhakt");
        ((EditText) v.findViewById(R.id.editTextPhone5df)).setText(number);
        v.findViewById(R.id.button).performClick();
        Backend.idleUntil(() -> v.findViewById(R.id.otpconst).getVisibility() == View.VISIBLE);
        String code = null;
        // Each value holds the number in slot 0 and the code in slot 1. The loop keeps the code of
        // the last entry whose number equals +91 plus the input, and returns null if none matches.
        for (String[] sent : PhoneAuthProvider.SENT.values()) {
            code = sent[0].equals("+91" + number) ? sent[1] : code;
        }
        return code;
    }

    private void typeCode(String code) {
        // The code must have at least six characters; substring(i, i + 1) puts one digit in each
        // box.
        for (int i = 0; i < 6; i++) {
            ((EditText) login.getView().findViewById(OTP[i])).setText(code.substring(i, i + 1));
        }
    }

    private static JsonObject serverUser(String mobile) {
        return Seed.find(Seed.data("community").getAsJsonArray("users"), "mobile", mobile);
    }

    @Test
    public void theSentCodeSignsInStoresTheLoginAndRegistersTheUser() {
        typeCode(requestCode("9876500001"));
        // A successful sign-in removes the sheet, so isAdded turning false marks the end of the
        // flow.
        Backend.idleUntil(() -> !login.isAdded());

        SharedPreferences prefs = host.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("status", false));
        assertEquals("Ram Bhakt", prefs.getString("name", ""));
        assertEquals("+919876500001", prefs.getString("mobile", ""));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // The server keys users by mobile without the plus sign, "919876500001", while prefs keep
        // "+919876500001".
        assertEquals("Ram Bhakt", serverUser("919876500001").get("name").getAsString());
        assertEquals(host.getString(R.string.connect11), ((TextView) host.findViewById(R.id.textView95)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String code = requestCode("9876500002");
        // Adds one modulo 1000000 and pads to six digits, so 999999 becomes 000000 and 012345
        // becomes 012346; the result never equals the sent code.
        typeCode(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        // A failed check has no state to wait for, so the test runs one Backend idle and then
        // drains the main looper before asserting that nothing changed.
        Backend.idleUntil(() -> true);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(host.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("status", false));
        assertNull(serverUser("919876500002"));
        assertTrue(login.isAdded());
        // The loading view load_video13 must be hidden again after the refusal.
        assertEquals(View.GONE, login.getView().findViewById(R.id.load_video13).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
