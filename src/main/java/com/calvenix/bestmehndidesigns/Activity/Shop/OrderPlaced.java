/*
 * Lists the signed-in user's orders and shows one order's details in a dialog. onCreate checks
 * FirebaseAuth for a current user and, if there is one, getData requests the order list by the
 * mobile number kept in the "login" preferences. A tap on an order passes its id to getStatus. A
 * successful reply goes to showStatus, which fills the activity_track_order layout and shows it in
 * an AlertDialog. Both requests share the one progress bar, shown before each call and hidden in
 * each callback.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.OrderItemAdopList;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.OrderListAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderStatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the user's orders (extra "title"); an order opens its status (activity_track_order)
public class OrderPlaced extends AppCompatActivity {
    /**
     * Holds the order list; its adapter is set only after a successful reply.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Shown when the list reply has no body or a status other than "Success"; it is left unchanged
     * on a network failure.
     */
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        recyclerView = findViewById(R.id.recy);
        // A one-column grid, which lays out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        progressBar = findViewById(R.id.load_video12);
        noData = findViewById(R.id.no_data);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // A missing mobile number becomes "", and that empty value is still sent with the
            // request.
            getData(getSharedPreferences("login", 0).getString("mobile", ""));
        } else {
            // Without a signed-in user no request is made and the list stays empty.
            Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(String mobile) {
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit's enqueue runs the call off the main thread and delivers its callbacks on the
        // Android main thread, so the views can be changed inside them.
        API.getClient(utility.BASE_URL).getOrderList("orderlist", mobile, utility.appid).enqueue(new Callback<OrderListDataItem>() {
            @Override
            public void onResponse(Call<OrderListDataItem> call, Response<OrderListDataItem> response) {
                progressBar.setVisibility(View.GONE);
                // The status must equal "Success" exactly; for example, "success" counts as not
                // found.
                boolean found = response.body() != null && response.body().getStatus().equals("Success");
                noData.setVisibility(found ? View.GONE : View.VISIBLE);
                if (found) {
                    List<OrderListDataItem.UserOrder> orders = response.body().getUserOrders();
                    OrderListAdop adop = new OrderListAdop(OrderPlaced.this, orders);
                    // The lambda captures this reply's orders, so position p indexes the same list
                    // the adapter shows.
                    adop.setClickListener((v, p) -> getStatus(orders.get(p).getId()));
                    recyclerView.setAdapter(adop);
                }
            }

            @Override
            public void onFailure(Call<OrderListDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void getStatus(String orderid) {
        progressBar.setVisibility(View.VISIBLE);
        // Each tap makes a fresh request; no order details are kept between taps.
        API.getClient(utility.BASE_URL).getSingleOrderDetails("orderdetails", orderid, utility.appid).enqueue(new Callback<OrderStatusDataItem>() {
            @Override
            public void onResponse(Call<OrderStatusDataItem> call, Response<OrderStatusDataItem> response) {
                progressBar.setVisibility(View.GONE);
                // A reply without a body or without "Success" only hides the progress bar and
                // changes nothing else.
                if (response.body() != null && response.body().getStatus().equals("Success")) {
                    showStatus(response.body());
                }
            }

            @Override
            public void onFailure(Call<OrderStatusDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showStatus(OrderStatusDataItem data) {
        OrderStatusDataItem.OrderDetails order = data.getOrdersDetails();
        // Inflated with no parent, because the dialog takes the view through setView.
        View view = getLayoutInflater().inflate(R.layout.activity_track_order, null);
        ((TextView) view.findViewById(R.id.textView105)).setText("Order No: " + order.getOrderNo());
        ((TextView) view.findViewById(R.id.textView279)).setText("Date: " + order.getDate_time());
        ((TextView) view.findViewById(R.id.textView220)).setText(order.getShipStatus());
        ((TextView) view.findViewById(R.id.textView218q)).setText(order.getDeliveryAddress() + ", " + order.getCity() + ", " + order.getState() + " - " + order.getPincode());
        ((TextView) view.findViewById(R.id.textView211w1)).setText("₹ " + order.getOrderAmount());
        ((TextView) view.findViewById(R.id.textView217)).setText(order.getPaymentMethod() + ": " + order.getOrderStatus());
        RecyclerView items = view.findViewById(R.id.recy);
        // The order's products scroll sideways in a single row.
        items.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        items.setAdapter(new OrderItemAdopList(this, data.getProductOrders()));
        // OK has no listener, so the button only closes the dialog.
        new AlertDialog.Builder(this).setView(view).setPositiveButton("OK", null).show();
    }
}
