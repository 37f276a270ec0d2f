/*
 * Tests the one-time donation screen opened from home against the backend's seeded data. A helper
 * fills in the donor's name and mobile, and the tests read the backend's order counter to tell
 * whether a payment order was created. answer() waits for the result dialog;
 * DonationNewActivityTest reuses it together with FAILED. The paths covered are: a failed payment
 * (an order is made, the failure text shows and no certificate opens), a successful one (the
 * certificate opens, is saved to MediaStore and is recorded on the server), an empty amount
 * (refused with a toast before any order), and the cause and FAQ screens.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.ConnectWithUs;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityMainTest {
    /**
     * The exact failure text the result dialog shows. DonationNewActivityTest compares against it
     * too, so change it here only together with the activity's string.
     */
    static final String FAILED = "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।";
    private DonationActivityMain donate;

    @Before
    public void setUp() {
        Backend.start();
        // as Home_Fragment opens it
        donate = Robolectric.buildActivity(DonationActivityMain.class, new Intent().putExtra("key", "home")).setup().get();
    }

    /**
     * Fills only the name and mobile fields; the amount is left to each test, so the amount rule
     * can be tested on its own.
     */
    private void fill(String name, String mobile) {
        donate.<EditText>findViewById(R.id.editTextTextw3).setText(name);
        donate.<EditText>findViewById(R.id.editTextTextw6).setText(mobile);
    }

    /**
     * Reads the backend's running count of created payment orders. Tests compare it before and
     * after a tap, so a refused donation must leave it unchanged.
     */
    private static int orders() {
        return Seed.data("shop").get("razorpayOrders").getAsInt();
    }

    /** The dialog the payment's answer opens. */
    static Dialog answer() {
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUnpaidDonationShowsTheFailureAndNoCertificate() {
        int before = orders();
        fill("Sita", "9000000020");
        // In this test no amount is typed; tapping textView170 supplies one. Without that tap the
        // donation is refused (see anEmptyAmountIsRefused).
        donate.findViewById(R.id.textView170).performClick();
        donate.findViewById(R.id.linearLayout37).performClick();
        Dialog dialog = answer();
        // Exactly one order is created per donate tap, even though the payment then fails.
        assertEquals(before + 1, orders());
        assertEquals(FAILED, ((TextView) dialog.findViewById(R.id.txt1)).getText().toString());
        // The certificate button btn_no12 is hidden on failure and shown on success, where the
        // next test taps it.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no12).getVisibility());
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(donate.isFinishing());
        // Closing the failure dialog finishes the activity without starting any other screen, so
        // no certificate is opened.
        assertNull(shadowOf(donate).getNextStartedActivity());
    }

    @Test
    public void aPaidDonationGivesTheDonorsCertificateWhichIsSaved() {
        fill("Ramesh", "9000000021");
        donate.<EditText>findViewById(R.id.editTextText).setText("51");
        // Makes only the next checkout succeed, so the result dialog shows the thank-you text and
        // the certificate button instead of FAILED.
        Checkout.succeedNextPaymentForTest();
        donate.findViewById(R.id.linearLayout37).performClick();
        Dialog dialog = answer();
        assertEquals("आपके अमूल्य सहयोग के लिए हृदय से आभार। धन्यवाद।", ((TextView) dialog.findViewById(R.id.txt1)).getText().toString());
        dialog.findViewById(R.id.btn_no12).performClick();

        // The certificate activity is built from the intent the donation screen started, so it
        // gets whatever extras the screen passed, such as the donor name.
        DonateCertificate certificate = Robolectric.buildActivity(DonateCertificate.class, shadowOf(donate).getNextStartedActivity()).setup().get();
        // The name is shown with a trailing comma, so "Ramesh" appears as "Ramesh,".
        assertEquals("Ramesh,", ((TextView) certificate.findViewById(R.id.textView250)).getText().toString());
        shadowOf(certificate).clickMenuItem(R.id.favourite11);
        assertEquals("Certificate Saved", ShadowToast.getTextOfLatestToast());
        // Saving inserts the image through the content resolver; the first recorded insert must go
        // to the external images collection with a display name starting "Mere_Ram".
        ShadowContentResolver.InsertStatement image = shadowOf(certificate.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getUri());
        assertTrue(image.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Mere_Ram"));
        JsonArray saved = Seed.data("donate").getAsJsonArray("certificates");
        // The server's record is written asynchronously, so the test waits until the certificates
        // array is non-empty, then reads its newest entry.
        Backend.idleUntil(() -> saved.size() > 0);
        JsonObject record = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("Ramesh", record.get("name").getAsString());
        assertEquals("9000000021", record.get("mobile").getAsString());
        assertEquals("Saved", record.get("mode").getAsString());
    }

    @Test
    public void anEmptyAmountIsRefused() {
        int before = orders();
        fill("Sita", "9000000020");
        donate.findViewById(R.id.linearLayout37).performClick();
        // With no amount, the screen shows the enteramounttxt toast and stops: the order count
        // stays the same and no dialog is ever created.
        assertEquals(donate.getString(R.string.enteramounttxt), ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCauseAndTheQuestionsOpenAndTheQuestionsLeadToSupport() {
        donate.findViewById(R.id.textView260).performClick();
        // Each tap starts one activity. That intent is used to build the started screen, so its
        // extras are the ones the donation screen really passes.
        CauseActivity cause = Robolectric.buildActivity(CauseActivity.class, shadowOf(donate).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) cause.findViewById(R.id.textView176)).getText().toString().startsWith("हम जानते हैं"));
        donate.findViewById(R.id.textView261).performClick();
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, shadowOf(donate).getNextStartedActivity()).setup().get();
        // The FAQ list has three question groups. Its fab leads to ConnectWithUs.
        assertEquals(3, ((ExpandableListView) faq.findViewById(R.id.expandableListViewSample)).getExpandableListAdapter().getGroupCount());
        faq.findViewById(R.id.fab).performClick();
        assertEquals(ConnectWithUs.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }
}
