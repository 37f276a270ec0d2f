/*
 * Shows the signed-in user's delivery addresses, fetched by mobile number with the
 * "listofuseraddress" action. It opens AddAndUpdateAddress either empty (screen "list1") or with a
 * tapped entry's values (screen "list"). Loading happens in onResume rather than onCreate, so the
 * list is fetched again each time the user returns from the form.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.AddreshListAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AddressListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the user's delivery addresses (extra "title"): listed, edited and added through AddAndUpdateAddress
public class ShopAddreshListing extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_addresh_listing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        recyclerView = findViewById(R.id.recy);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        progressBar = findViewById(R.id.load_video12);
        // The add button sends no address fields; the edit path below sends every one.
        findViewById(R.id.textView273).setOnClickListener(v ->
                startActivity(new Intent(this, AddAndUpdateAddress.class).putExtra("screen", "list1")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a Firebase user nothing is requested and only a toast appears. The mobile number
        // comes from the "login" prefs and defaults to an empty string.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            getData(getSharedPreferences("login", 0).getString("mobile", ""));
        } else {
            Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(String mobile) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getListOfAddress("listofuseraddress", mobile, utility.appid).enqueue(new Callback<AddressListDataItem>() {
            @Override
            public void onResponse(Call<AddressListDataItem> call, Response<AddressListDataItem> response) {
                progressBar.setVisibility(View.GONE);
                // A null body or a non-Success status keeps whatever adapter is already set, so a
                // failed refresh leaves the old list visible.
                if (response.body() == null || !response.body().getStatus().equals("Success")) {
                    return;
                }
                List<AddressListDataItem.AddressList> list = response.body().getDeliveryaddress();
                AddreshListAdop adop = new AddreshListAdop(ShopAddreshListing.this, list);
                // Copies all nine fields of the tapped entry into extras; position p indexes the
                // same list the adapter shows.
                adop.setClickListener((v, p) -> {
                    AddressListDataItem.AddressList a = list.get(p);
                    startActivity(new Intent(ShopAddreshListing.this, AddAndUpdateAddress.class).putExtra("screen", "list")
                            .putExtra("id", a.getId()).putExtra("name", a.getName()).putExtra("address", a.getAddress())
                            .putExtra("city", a.getCity()).putExtra("state", a.getState()).putExtra("pinCode", a.getPinCode())
                            .putExtra("mobile", a.getMobile()).putExtra("secondMobile", a.getSecondMobile()).putExtra("email", a.getEmail()));
                });
                // Each load sets a fresh adapter, replacing the previous one rather than updating
                // it.
                recyclerView.setAdapter(adop);
            }

            @Override
            public void onFailure(Call<AddressListDataItem> call, Throwable t) {
                // Failures are silent apart from hiding the spinner.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
