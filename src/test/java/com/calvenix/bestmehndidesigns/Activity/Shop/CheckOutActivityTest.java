/*
 * Runs the checkout from a filled cart to either an unpaid refusal or a placed order.
 * checkoutFromTheCart starts the backend and signs a user in. It writes one cart row with quantity
 * 2 into the Room cart, opens the shop on its cart tab and presses the checkout button. It builds
 * the checkout from the resulting intent and, once the shipping block shows, clicks textView92.
 * The tests read totals from the screen and look up orders in the seeded shop data by user id.
 * Each test signs in its own number, so one test's orders never show up in the other's lookup.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import static com.calvenix.bestmehndidesigns.Activity.Shop.ProductDetailsActivityTest.cart;
import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.click;
import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class CheckOutActivityTest {
    private CheckOutActivity checkout;

    /** Two thalis in the cart; the cart's checkout button opens the checkout at its address step. */
    private void checkoutFromTheCart(String name, String phone) {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), name, phone);
        // The row's unit price 399 and quantity 2 are where the 798.00 total checked later comes
        // from: 2 × 399.
        cart().insertAll(new CartItemEntity("1", "पूजा थाली", "499", "399", "2", "3", "uploads/shop/p1a.png", false, false));
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_2);
        // The cart tab's list can appear after the tab switch, so both the view and its adapter
        // are awaited before the checkout button is pressed.
        Backend.idleUntil(() -> shop.findViewById(R.id.recy3) != null && ((RecyclerView) shop.findViewById(R.id.recy3)).getAdapter() != null);
        shop.findViewById(R.id.button20).performClick();
        checkout = Robolectric.buildActivity(CheckOutActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> checkout.findViewById(R.id.lin_shipping).getVisibility() == View.VISIBLE);
        checkout.findViewById(R.id.textView92).performClick();
    }

    private String text(int id) {
        return ((TextView) checkout.findViewById(id)).getText().toString();
    }

    private static JsonArray ordersOf(String user) {
        // Callers pass the number without its plus sign, so the stored userId is expected to hold
        // the signed-in number's digits only.
        return Seed.filter(Seed.data("shop").getAsJsonArray("orders"), o -> Seed.is(o, "userId", user));
    }

    @Test
    public void anOfferLowersTheTotalAndAnUnpaidCheckoutKeepsTheCartAndRecordsNoOrder() {
        checkoutFromTheCart("Sita", "+919000000010");
        assertEquals("राम कोट", text(R.id.textView218q));
        assertEquals("798.00", text(R.id.textView211w1));
        checkout.findViewById(R.id.offerslin).performClick();
        // idle runs the pending fragment transaction, so the bottom sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = checkout.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet").getView();
        RecyclerView offers = sheet.findViewById(R.id.recy);
        Backend.idleUntil(() -> offers.getAdapter() != null);
        click(offers, 0, R.id.textView205);
        // 718.2 is 798.00 less 79.8, a tenth, and it is shown without the two decimals of the
        // starting total.
        assertEquals("718.2", text(R.id.textView211w1));

        checkout.findViewById(R.id.button23).performClick();
        // the stand-in answers unpaid: the failed capture is refused too, in a second dialog
        Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog).count() == 2);
        assertEquals("कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt1)).getText().toString());
        assertEquals(1, cart().getAllCount());
        assertEquals(0, ordersOf("919000000010").size());
        assertEquals(View.GONE, checkout.findViewById(R.id.Lin_Orderplaced).getVisibility());
    }

    @Test
    public void aPaidCheckoutCapturesTheOrderEmptiesTheCartAndTheOrderIsListed() {
        checkoutFromTheCart("Ramesh", "+919000000011");
        // This call before button23 is the only step that differs from the unpaid test, and it
        // leads to the order-placed panel instead of the refusal dialogs.
        Checkout.succeedNextPaymentForTest();
        checkout.findViewById(R.id.button23).performClick();
        Backend.idleUntil(() -> checkout.findViewById(R.id.Lin_Orderplaced).getVisibility() == View.VISIBLE);
        // The panel and the empty cart are awaited separately, so the test does not depend on
        // which of the two happens first.
        Backend.idleUntil(() -> cart().getAllCount() == 0);

        // get(0) takes this user's only order, and its orderNo must then match both the
        // confirmation text and the later order list.
        JsonObject order = ordersOf("919000000011").get(0).getAsJsonObject();
        assertEquals("Order #:" + order.get("orderNo").getAsString(), text(R.id.textView223));
        assertEquals("1", order.get("productId").getAsString());
        assertEquals("2", order.get("productQuantity").getAsString());
        assertEquals("798.00", order.get("orderAmount").getAsString());
        assertEquals("110001", order.get("pincode").getAsString());

        checkout.findViewById(R.id.button25).performClick();
        Intent status = shadowOf(checkout).getNextStartedActivity();
        OrderPlaced orders = Robolectric.buildActivity(OrderPlaced.class, status).setup().get();
        RecyclerView list = orders.findViewById(R.id.recy);
        Backend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Order No: " + order.get("orderNo").getAsString(), shown(list, 0, R.id.textView105));
        assertEquals("Order placed", shown(list, 0, R.id.textView220));
        // The row's linearLayout40 opens a dialog showing the order's delivery address, the same
        // address the pincode field of the order holds.
        click(list, 0, R.id.linearLayout40);
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("12 Janpath, New Delhi, Delhi - 110001",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView218q)).getText().toString());
    }
}
