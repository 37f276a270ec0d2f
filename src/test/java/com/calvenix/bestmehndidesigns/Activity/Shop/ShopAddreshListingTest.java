/*
 * Walks the address flow from the shop's bottom navigation into the address list, on into the add
 * form, and back. The form is first sent with a five-digit pincode, which the test expects to be
 * refused both inline and by toast. A six-digit pincode then fills in city and state before the
 * address is saved. The listing is then paused and resumed so that it loads again and shows the
 * new entry. The two helpers write and read the EditText inside a TextInputLayout field.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.click;
import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopAddreshListingTest {

    /**
     * Form fields are TextInputLayouts, so text goes into their inner EditText.
     */
    private static void type(AddAndUpdateAddress form, int id, String text) {
        ((TextInputLayout) form.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Reads the inner EditText back, which lets the test check values the form filled in itself.
     */
    private static String typed(AddAndUpdateAddress form, int id) {
        return ((TextInputLayout) form.findViewById(id)).getEditText().getText().toString();
    }

    @Test
    public void anAddressIsAddedAndListedAfterAWrongPincodeIsRefused() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Kaushalya", "+919000000022");
        // the shop's menu opens the address list
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // recy3 only exists once page_3 is shown, so the wait is on it appearing rather than on an
        // adapter.
        shop.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_3);
        Backend.idleUntil(() -> shop.findViewById(R.id.recy3) != null);
        // Position 2 of that menu list is the entry that opens the address list.
        click(shop.findViewById(R.id.recy3), 2, R.id.linearLayout40);
        // The controller is kept, not just the activity, because the test later drives pause and
        // resume on it.
        ActivityController<ShopAddreshListing> listing = Robolectric.buildActivity(ShopAddreshListing.class, shadowOf(shop).getNextStartedActivity()).setup();
        RecyclerView list = listing.get().findViewById(R.id.recy);
        Backend.idleUntil(() -> list.getAdapter() != null);
        // A user who has just signed in is expected to have no saved addresses.
        assertEquals(0, list.getAdapter().getItemCount());

        listing.get().findViewById(R.id.textView273).performClick();
        Intent add = shadowOf(listing.get()).getNextStartedActivity();
        AddAndUpdateAddress form = Robolectric.buildActivity(AddAndUpdateAddress.class, add).setup().get();
        type(form, R.id.textField1nw, "Kaushalya");
        type(form, R.id.textField1n, "Kanak Bhawan");
        type(form, R.id.textField4aa, "12345");
        // Clicking button28 with a five-digit pincode should make textView271 visible with the
        // refusal text.
        form.findViewById(R.id.button28).performClick();
        TextView msg = form.findViewById(R.id.textView271);
        Backend.idleUntil(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("Please enter a valid 6 digit pincode", msg.getText().toString());
        assertEquals("Please enter a valid 6 digit pincode", ShadowToast.getTextOfLatestToast());

        type(form, R.id.textField4aa, "224123");
        form.findViewById(R.id.button28).performClick();
        // With a valid pincode the message hides again and the form fills city and state, which
        // the next two assertions read.
        Backend.idleUntil(() -> msg.getVisibility() == View.GONE);
        assertEquals("Ayodhya", typed(form, R.id.textField1w2));
        assertEquals("Uttar Pradesh", typed(form, R.id.textField1w1));
        // textView92 saves the address; success is reported in a dialog whose txt1 holds the
        // message.
        form.findViewById(R.id.textView92).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Address saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt1)).getText().toString());

        // The listing is expected to reload on resume, so pausing and resuming it plays the part
        // of coming back from the form.
        listing.pause().resume();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Kaushalya", shown(list, 0, R.id.textView268));
        assertEquals("Kanak Bhawan", shown(list, 0, R.id.textView105));
    }
}
