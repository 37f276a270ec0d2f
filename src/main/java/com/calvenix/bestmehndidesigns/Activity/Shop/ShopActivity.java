/*
 * Builds the shop home from one "shophome" request, filling the banner pager, the category row,
 * two horizontal product rows and a two-column grid. Every product tap goes through openProduct to
 * ProductDetailsActivity. The bottom tabs switch, through show, between the scrollable home and a
 * fragment container. The keyboard's search action runs an "itemsearch" request into a separate
 * one-column list. One progress bar is shared by the home and search requests, and onResume reads
 * a one-shot flag in the "test" prefs to jump to the cart tab.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.AllProductAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.CategoryAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.NewProductAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.ProductAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.SearchAdopter;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.ShopSlider;
import com.calvenix.bestmehndidesigns.Activity.Shop.Fragment.CartFragment;
import com.calvenix.bestmehndidesigns.Activity.Shop.Fragment.MenuFragment;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AllItemDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the shop: home (banners, categories, new, top and all products, search), cart and menu in three bottom tabs
public class ShopActivity extends AppCompatActivity {
    private NestedScrollView home;
    private View container;
    private ProgressBar progressBar;
    private RecyclerView searchList;
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // The "flag" boolean in the "lang" prefs (default false) picks between two string sets. It
        // is read only here, so the title and tab labels change only when the activity is created
        // again.
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        getSupportActionBar().setTitle(english ? R.string.shope : R.string.shop);
        home = findViewById(R.id.nestedScrollView);
        container = findViewById(R.id.fragment_container);
        progressBar = findViewById(R.id.load_video12);
        searchList = findViewById(R.id.recy);
        // A one-column grid lays out search results as a plain vertical list.
        searchList.setLayoutManager(new GridLayoutManager(this, 1));
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        if (english) {
            // Labels are set by menu position, so the menu's item order must match these three
            // strings.
            bottomNavigationView.getMenu().getItem(0).setTitle(R.string.shope);
            bottomNavigationView.getMenu().getItem(1).setTitle(R.string.carte);
            bottomNavigationView.getMenu().getItem(2).setTitle(R.string.menue);
        }
        bottomNavigationView.setOnItemSelectedListener(item -> {
            // Returning true lets the bar mark the tapped item as selected; show does the actual
            // view swap.
            show(item.getItemId());
            return true;
        });
        EditText search = findViewById(R.id.edit_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action sends a query; returning false leaves other
            // actions to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Home data is fetched once per activity creation; coming back from another screen does
        // not reload it.
        getHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProductDetailsActivity's cart button asks for the cart tab
        SharedPreferences prefs = getSharedPreferences("test", MODE_PRIVATE);
        // The flag is cleared before switching so the jump happens once per request;
        // setSelectedItemId goes through the item-selected listener and so through show.
        if (prefs.getBoolean("v", false)) {
            prefs.edit().putBoolean("v", false).apply();
            bottomNavigationView.setSelectedItemId(R.id.page_2);
        }
    }

    /**
     * The home tab only toggles visibility, which keeps the loaded lists and the scroll position.
     * Any other id builds a new fragment and replaces the container, so cart and menu start fresh
     * on every visit. Any id other than page_2 yields MenuFragment.
     */
    private void show(int itemId) {
        if (itemId == R.id.page_1) {
            home.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            return;
        }
        Fragment fragment = itemId == R.id.page_2 ? new CartFragment() : new MenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        home.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    private void openProduct(String pid) {
        // The product id travels under the "pid" extra, the same key the category list screen
        // uses.
        startActivity(new Intent(this, ProductDetailsActivity.class).putExtra("pid", pid));
    }

    private void getHome() {
        progressBar.setVisibility(View.VISIBLE);
        // Requests page 1 of "shophome" for this app id; the reply is read for banners, categories
        // and three product lists.
        API.getClient(utility.BASE_URL).getShopHome("shophome", 1, utility.appid).enqueue(new Callback<HomeDataItem>() {
            @Override
            public void onResponse(Call<HomeDataItem> call, Response<HomeDataItem> response) {
                progressBar.setVisibility(View.GONE);
                HomeDataItem data = response.body();
                // A null body (for example a non-2xx HTTP reply) or a status other than "Success"
                // leaves the home sections empty with no message; only a network failure shows the
                // toast.
                if (data == null || !data.getStatus().equals("Success")) {
                    return;
                }
                ViewPager2 banners = findViewById(R.id.view2);
                banners.setAdapter(new ShopSlider(data.getGetBanners(), banners, ShopActivity.this));

                RecyclerView categories = horizontal(R.id.recy1);
                CategoryAdop categoryAdop = new CategoryAdop(ShopActivity.this, data.getGetCategory());
                // Each click handler indexes back into the same list given to its adapter, so
                // position p maps to the tapped item. A category opens ShopViewAllPProduct with
                // action "productbycategory" and the category's id.
                categoryAdop.setClickListener((v, p) -> startActivity(new Intent(ShopActivity.this, ShopViewAllPProduct.class)
                        .putExtra("title", data.getGetCategory().get(p).getCategory())
                        .putExtra("catid", data.getGetCategory().get(p).getId())
                        .putExtra("action", "productbycategory")));
                categories.setAdapter(categoryAdop);

                NewProductAdop newProductAdop = new NewProductAdop(ShopActivity.this, data.getLatestProducts());
                newProductAdop.setClickListener((v, p) -> openProduct(data.getLatestProducts().get(p).getId()));
                horizontal(R.id.recy2).setAdapter(newProductAdop);

                ProductAdop productAdop = new ProductAdop(ShopActivity.this, data.getPriorityProducts());
                productAdop.setClickListener((v, p) -> openProduct(data.getPriorityProducts().get(p).getId()));
                horizontal(R.id.recycl).setAdapter(productAdop);

                RecyclerView all = findViewById(R.id.recycleview);
                // All products use a two-column grid, unlike the three horizontal rows above.
                all.setLayoutManager(new GridLayoutManager(ShopActivity.this, 2));
                AllProductAdop allProductAdop = new AllProductAdop(ShopActivity.this, data.getAllProducts());
                allProductAdop.setClickListener((v, p) -> openProduct(data.getAllProducts().get(p).getId()));
                all.setAdapter(allProductAdop);
            }

            @Override
            public void onFailure(Call<HomeDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ShopActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up a RecyclerView and gives it a left-to-right horizontal layout; the category,
     * new-product and priority-product rows all use it.
     */
    private RecyclerView horizontal(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        return recyclerView;
    }

    private void search(String keyword) {
        // The caller trims the text, so a blank query just hides earlier results and sends no
        // request.
        if (keyword.isEmpty()) {
            searchList.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getItemSearch("itemsearch", keyword, utility.appid).enqueue(new Callback<AllItemDataItem>() {
            @Override
            public void onResponse(Call<AllItemDataItem> call, Response<AllItemDataItem> response) {
                progressBar.setVisibility(View.GONE);
                AllItemDataItem data = response.body();
                if (data == null || !data.getStatus().equals("Success")) {
                    // A null body falls back to a fixed message; otherwise the server's msg
                    // explains the failed status.
                    Toast.makeText(ShopActivity.this, data == null ? "Something wrong." : data.getMsg(), Toast.LENGTH_SHORT).show();
                    searchList.setVisibility(View.GONE);
                    return;
                }
                // A new adapter is built for every successful search, replacing the previous
                // results.
                SearchAdopter adopter = new SearchAdopter(ShopActivity.this, data.getAllProducts());
                adopter.setClickListener((v, p) -> openProduct(data.getAllProducts().get(p).getId()));
                searchList.setAdapter(adopter);
                searchList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AllItemDataItem> call, Throwable t) {
                // A network failure only hides the spinner; results from an earlier search stay on
                // screen.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
