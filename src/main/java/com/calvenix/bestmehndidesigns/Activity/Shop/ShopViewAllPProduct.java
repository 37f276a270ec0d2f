/*
 * Shows a paged list driven by the "action" and "catid" extras. Each getData call requests the
 * next page and appends it. The scroll listener asks for more when the list reaches the bottom and
 * holds fewer items than the server's reported count. isLoading keeps requests to one at a time.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.AllViewAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AllItemDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// a list of products (extras "title", "action", "catid"): a category's products, or the user's favourites
public class ShopViewAllPProduct extends AppCompatActivity {
    /**
     * Handed to the adapter at creation and grown in place; clicks index into it by adapter
     * position.
     */
    private final List<AllItemDataItem.AllProducts> products = new ArrayList<>();
    private AllViewAdop adop;
    private ProgressBar progressBar;
    private View noData;
    private String action, catid;
    /**
     * page is the next page to ask for, starting at 1; count is the server's total, 0 until the
     * first successful reply.
     */
    private int page = 1, count = 0;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_view_all_pproduct);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        action = getIntent().getStringExtra("action");
        catid = getIntent().getStringExtra("catid");
        progressBar = findViewById(R.id.load_video12);
        noData = findViewById(R.id.no_data);
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adop = new AllViewAdop(this, products);
        adop.setClickListener((v, p) -> startActivity(new Intent(this, ProductDetailsActivity.class).putExtra("pid", products.get(p).getId())));
        recyclerView.setAdapter(adop);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // At the bottom with count 45 and 40 products loaded, 40 < 45 requests the next
                // page; once 45 are held, no further request is made.
                if (!view.canScrollVertically(1) && products.size() < count) {
                    getData();
                }
            }
        });
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        // onScrolled fires repeatedly while the list sits at the bottom, so this guard prevents
        // duplicate requests for the same page.
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getAllListProductByCatId(action, catid, page, utility.appid).enqueue(new Callback<AllItemDataItem>() {
            @Override
            public void onResponse(Call<AllItemDataItem> call, Response<AllItemDataItem> response) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                AllItemDataItem data = response.body();
                if (data != null && data.getStatus().equals("Success")) {
                    count = data.getCount();
                    products.addAll(data.getAllProducts());
                    adop.notifyDataSetChanged();
                    // page advances only after a successful reply, so a failed or non-Success page
                    // is asked for again on the next scroll.
                    page++;
                }
                // The empty view shows only when nothing has been loaded at all, including when
                // the first reply is not a success.
                noData.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<AllItemDataItem> call, Throwable t) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
