/*
 * Exercises the shop's home screen under Robolectric against the backend that Backend.start()
 * brings up. Each test begins with the activity built in openTheShop. That happens after a sign-in
 * and after the main product list has an adapter, so no assertion runs before the first load. The
 * static helpers shown and click create and bind one row of a RecyclerView directly, without
 * relying on laid-out children, and other tests in this package import them. Screens that a tap
 * opens are read back from Robolectric's record of started intents, and a test builds one itself
 * when it needs to look inside.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private ShopActivity shop;

    /**
     * Sign-in happens before the activity is built, so the shop's first requests are made as that
     * user.
     */
    @Before
    public void openTheShop() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), "Bharat", "+919000000020");
        shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The wait is on the adapter being set, not on an item count, so a test can still look at
        // a list that loaded empty.
        Backend.idleUntil(() -> ((RecyclerView) shop.findViewById(R.id.recycleview)).getAdapter() != null);
    }

    /**
     * Returns the text of view id in the row at position. It creates a fresh holder for that
     * position's view type and binds it, which works even when the row has not been laid out on
     * screen.
     */
    static String shown(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Like shown, but clicks view id in the freshly bound row, so the click reaches the listener
     * the adapter set while binding.
     */
    static void click(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void theHomeListsTheServersProductsAndOpensAProduct() {
        RecyclerView all = shop.findViewById(R.id.recycleview);
        assertEquals(5, all.getAdapter().getItemCount());
        assertEquals("पूजा थाली", shown(all, 0, R.id.textView105));
        assertEquals("20% Off", shown(all, 0, R.id.textView109));
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.recycl)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) shop.findViewById(R.id.recy1)).getAdapter().getItemCount());

        // Row 1 is the second product, and its started intent is expected to carry pid "2".
        click(all, 1, R.id.linearLayout40);
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("pid"));
    }

    @Test
    public void aCategoryListsItsProducts() {
        click(shop.findViewById(R.id.recy1), 0, R.id.lin);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        ShopViewAllPProduct list = Robolectric.buildActivity(ShopViewAllPProduct.class, intent).setup().get();
        RecyclerView products = list.findViewById(R.id.recycleview);
        // The category screen loads by itself after setup, so its item count is polled until it is
        // above zero before the exact count is checked.
        Backend.idleUntil(() -> products.getAdapter().getItemCount() > 0);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("चन्दन अगरबत्ती", shown(products, 1, R.id.textView105));
    }

    @Test
    public void aSearchListsTheMatchesAndSaysWhenNothingMatches() {
        EditText search = shop.findViewById(R.id.edit_search);
        RecyclerView found = shop.findViewById(R.id.recy);
        search.setText("राम");
        // onEditorAction with IME_ACTION_SEARCH acts like pressing search on the keyboard; setting
        // the text alone starts nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(2, found.getAdapter().getItemCount());

        search.setText("laptop");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match is expected to hide the results list and toast, so the wait is on
        // GONE rather than on an item count.
        Backend.idleUntil(() -> found.getVisibility() == View.GONE);
        assertEquals("No product found", ShadowToast.getTextOfLatestToast());
    }
}
