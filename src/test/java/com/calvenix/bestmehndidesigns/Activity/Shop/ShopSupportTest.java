/*
 * Checks the support form that the product page opens. The name comes prefilled from the signed-in
 * user, a submit with no query text is refused by toast, and a filled one posts a query that the
 * backend stores. The number of stored queries is read from Seed before and after, so the check
 * holds whatever queries earlier tests left.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class ShopSupportTest {

    @Test
    public void aQueryIsSentAndAnEmptyOneRefused() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Sumitra", "+919000000023");
        // as the product page's support button opens it
        ShopSupport support = Robolectric.buildActivity(ShopSupport.class, new Intent()).setup().get();
        assertEquals("Sumitra", ((EditText) support.findViewById(R.id.editTextText)).getText().toString());
        // Counting before the submit makes the later check relative: one more than before.
        int before = Seed.data("shop").getAsJsonArray("queries").size();
        support.findViewById(R.id.button20).performClick();
        assertEquals("Please fill name, mobile and your query.", ShadowToast.getTextOfLatestToast());

        ((EditText) support.findViewById(R.id.editTextTextMultiLine)).setText("थोक में थाली चाहिए");
        support.findViewById(R.id.button20).performClick();
        // Success is shown in a dialog, so the wait is on a dialog being present.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Thank you, we will get back to you soon.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt1)).getText().toString());
        assertEquals(before + 1, Seed.data("shop").getAsJsonArray("queries").size());
    }
}
