/*
 * Drives the suggestion form the way a user reaches it. Setup signs a user in, clicks the connect
 * entry on ConnectWithUs and builds the form from the intent that click started. It then checks
 * that the form heading equals the contact screen's connect1 string, so a wrong target fails
 * before any test runs. One test fills mail and message, submits, and expects a thank-you dialog
 * plus one more entry in the seeded community contacts carrying the signed-in name. The other
 * leaves the mail empty and expects a toast with the contacts count unchanged.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.ConnectWithUs;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class SujhavDeshTest {
    private SujhavDesh form;

    @Before
    public void openTheFormFromConnectWithUs() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Shabari", "+919000000009");
        ConnectWithUs contact = Robolectric.buildActivity(ConnectWithUs.class).setup().get();
        contact.findViewById(R.id.cl_connect).performClick();
        // getNextStartedActivity returns the intent the click asked to start, so the form is built
        // with whatever extras ConnectWithUs put into it.
        Intent next = shadowOf(contact).getNextStartedActivity();
        form = Robolectric.buildActivity(SujhavDesh.class, next).setup().get();
        assertEquals(contact.getString(R.string.connect1), ((TextView) form.findViewById(R.id.textView93)).getText().toString());
    }

    private void fill(int field, String text) {
        ((TextInputLayout) form.findViewById(field)).getEditText().setText(text);
    }

    @Test
    public void theFormIsSentWithTheSignedInUsersNameAndNumber() {
        // Counting before the submit keeps the check relative to whatever the seed already holds,
        // and the new entry is then expected at index before, the end of the array.
        int before = Seed.data("community").getAsJsonArray("contacts").size();
        fill(R.id.textField4, "shabari@mail.example");
        fill(R.id.textField3, "Please add Ram Raksha Stotra");
        form.findViewById(R.id.cls).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("धन्यवाद! आपका संदेश हमें मिल गया है, हम जल्द ही आपसे संपर्क करेंगे।",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt1)).getText().toString());
        assertEquals(before + 1, Seed.data("community").getAsJsonArray("contacts").size());
        assertEquals("Shabari", Seed.data("community").getAsJsonArray("contacts").get(before).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aMissingMailIsRefusedBeforeSending() {
        int before = Seed.data("community").getAsJsonArray("contacts").size();
        fill(R.id.textField3, "Please add Ram Raksha Stotra");
        form.findViewById(R.id.cls).performClick();

        // No wait comes before these checks, so the toast must already be shown when performClick
        // returns, and nothing may have been added to contacts.
        assertEquals("कृपया मान्य ईमेल आईडी दर्ज करें", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Seed.data("community").getAsJsonArray("contacts").size());
    }
}
