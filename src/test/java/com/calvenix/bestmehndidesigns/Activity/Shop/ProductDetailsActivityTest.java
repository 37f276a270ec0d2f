/*
 * Opens product "1" through the pid extra for a signed-in user, waits for the details to show, and
 * checks what the screen loads and what its buttons change. cart builds a Room AppDatabase named
 * cartitem on the application context and returns its cart DAO. Tests use it to read what the
 * screens wrote, and CheckOutActivityTest uses it to fill its cart. The other tests cover the
 * pincode check, the favourites list reached from the shop's third tab, a review sent for
 * approval, and adding, increasing and removing a cart row.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.click;
import static com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    private ProductDetailsActivity product;

    @Before
    public void openAProduct() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Urmila", "+919000000021");
        // as the shop home opens it
        product = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("pid", "1")).setup().get();
        // Waiting for the scroll view to become visible is setup's only sign that the product
        // arrived; the tests then read its fields with no further wait.
        Backend.idleUntil(() -> product.findViewById(R.id.nestedScrollView3).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) product.findViewById(id)).getText().toString();
    }

    static CartItemDao cart() {
        // allowMainThreadQueries lets the tests query on the test's main thread, which Room
        // otherwise refuses; each call builds a new database object over the same named file.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "cartitem").allowMainThreadQueries().build().cartItemDao();
    }

    @Test
    public void theProductIsShownWithItsApprovedReviewsAndRelatedProducts() {
        assertEquals("पूजा थाली", text(R.id.textView184));
        assertEquals("4.5", text(R.id.textView110));
        // "2 Review" matches the two rows of recy2, and the review test later expects the same
        // text after sending one more.
        assertEquals("2 Review", text(R.id.textView185));
        assertEquals("20% Off", text(R.id.textView109));
        RecyclerView reviews = product.findViewById(R.id.recy2);
        assertEquals(2, reviews.getAdapter().getItemCount());
        assertEquals("बहुत सुन्दर थाली", shown(reviews, 0, R.id.textView114));
        assertEquals(2, ((RecyclerView) product.findViewById(R.id.recy1)).getAdapter().getItemCount());
    }

    @Test
    public void thePincodeCheckTellsWhereTheShopDelivers() {
        EditText pin = product.findViewById(R.id.editTextText2);
        pin.setText("560001");
        product.findViewById(R.id.button16).performClick();
        // The first check waits on visibility because the message view is hidden until a reply
        // comes; the second waits on the text's start, since the view is already visible from the
        // first.
        Backend.idleUntil(() -> product.findViewById(R.id.textView201).getVisibility() == View.VISIBLE);
        assertEquals("Delivery is not available at this pincode", text(R.id.textView201));

        pin.setText("224123");
        product.findViewById(R.id.button16).performClick();
        Backend.idleUntil(() -> text(R.id.textView201).startsWith("Delivery Available"));
        assertEquals("Delivery Available : Ayodhya, Uttar Pradesh", text(R.id.textView201));
    }

    @Test
    public void aFavouriteIsKeptAndListedInTheWishlist() {
        product.findViewById(R.id.imageView109).performClick();
        // Three seconds of looper time run the tasks posted with a delay after the tap, before the
        // favourites toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.idleUntil(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_3);
        Backend.idleUntil(() -> shop.findViewById(R.id.recy3) != null);
        // Position 1 of the third tab's list starts an intent whose action extra is
        // listofFavorite, and the wishlist screen built from that intent must list exactly the
        // favourited product.
        click(shop.findViewById(R.id.recy3), 1, R.id.linearLayout40);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals("listofFavorite", intent.getStringExtra("action"));
        ShopViewAllPProduct wishlist = Robolectric.buildActivity(ShopViewAllPProduct.class, intent).setup().get();
        RecyclerView list = wishlist.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("पूजा थाली", shown(list, 0, R.id.textView105));
    }

    @Test
    public void aReviewIsSentForApprovalAndNotListedYet() {
        product.findViewById(R.id.writeareview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = product.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet").getView();
        ((RatingBar) sheet.findViewById(R.id.ratingBar4)).setRating(4);
        ((EditText) sheet.findViewById(R.id.editTextTextMultiLine3)).setText("सुन्दर और मज़बूत");
        sheet.findViewById(R.id.button21).performClick();
        // Waiting for an AlertDialog, rather than any latest dialog, ties the wait to the reply
        // the submit shows.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        JsonObject review = Seed.find(Seed.data("shop").getAsJsonArray("reviews"), "comments", "सुन्दर और मज़बूत");
        assertEquals("4", review.get("ratings").getAsString());
        // The stored review has status "0" and the count still reads "2 Review", so a review with
        // that status is kept out of what the product screen lists.
        assertEquals("0", review.get("status").getAsString());
        assertEquals("2 Review", text(R.id.textView185));
    }

    @Test
    public void aProductIsAddedOnceTakesAQuantityOfTwoInTheCartAndIsRemoved() {
        product.findViewById(R.id.button17).performClick();
        // textView200 reading 1 is the cart count after the first add; the second press must toast
        // instead of adding, so the product never takes two rows.
        Backend.idleUntil(() -> "1".equals(text(R.id.textView200)));
        assertEquals("Added to cart Successfully.", ShadowToast.getTextOfLatestToast());
        product.findViewById(R.id.button17).performClick();
        Backend.idleUntil(() -> "Already added to cart.".equals(ShadowToast.getTextOfLatestToast()));

        // the cart button opens the shop on its cart tab
        product.findViewById(R.id.button20).performClick();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shop.findViewById(R.id.recy3) != null && ((RecyclerView) shop.findViewById(R.id.recy3)).getAdapter() != null);
        RecyclerView list = shop.findViewById(R.id.recy3);
        // A holder is created and bound by hand for position 0, so its buttons act on the first
        // cart row even if the list has not laid it out.
        RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(item, 0);
        TextView quantity = item.itemView.findViewById(R.id.textView210);
        TextView total = shop.findViewById(R.id.textView211);
        assertEquals("1", quantity.getText().toString());

        item.itemView.findViewById(R.id.button18).performClick();
        // Raising the quantity to 2 makes the total 798.00, that is 2 × 399, and the stored row's
        // quantity becomes the string "2".
        Backend.idleUntil(() -> total.getText().toString().equals("798.00"));
        assertEquals("2", quantity.getText().toString());
        assertEquals("2", cart().getAll().get(0).getQuantity());

        item.itemView.findViewById(R.id.button22).performClick();
        // Lowering from 2 brings the total back to 399.00; lowering again at 1 removes the row,
        // leaving an empty adapter and no rows in the cart database.
        Backend.idleUntil(() -> total.getText().toString().equals("399.00"));
        item.itemView.findViewById(R.id.button22).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, cart().getAllCount());
    }
}
