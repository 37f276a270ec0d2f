/*
 * Lists ekadashi entries from the server in a RecyclerView, using one of two adapters chosen by
 * the "mode" intent extra. onCreate checks connectivity and calls getData, which enqueues a
 * Retrofit call. The callback clears the loading and refresh indicators and passes the list to
 * setData, which installs a new layout manager and adapter. The isLoading flag keeps requests from
 * overlapping, whether they come from onCreate, swipe-to-refresh or the retry button of the
 * no-internet dialog. When the device is offline, a dialog offers a retry and opens again if the
 * device is still offline.
 */
package com.calvenix.bestmehndidesigns.Activity.Calender;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ekadshiAdop2;
import com.calvenix.bestmehndidesigns.adop.ekadshiCal;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.EkadshiPojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EkadshiCal extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until the first successful response; each success replaces the whole list rather
     * than appending to it.
     */
    private List<EkadshiPojo.ekadashi> category =null;
    private ekadshiAdop2 adop2;
    private ekadshiCal adop1;
    LinearLayoutManager grid;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private boolean hasreachbottom = false;
    /**
     * Set to true before each getData call. It is cleared at the top of onResponse and in
     * onFailure, so it also resets when reading the body throws.
     */
    private boolean isLoading = false;
    private int page= 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekadshi_cal);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry "mode", because getStringExtra returns null when the
        // extra is absent and calling equals on null would throw. The value "2" selects the home15
        // title; any other value selects cal.
        if (getIntent().getStringExtra("mode").equals("2")){
         getSupportActionBar().setTitle(""+getString(R.string.home15));
        }else {
            getSupportActionBar().setTitle(""+getString(R.string.cal));
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        progressBar=(ProgressBar)findViewById(R.id.load_video8);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // A request starts only when the device is online; otherwise the no-internet dialog is
        // shown instead.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData();
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData();
                }
            } else {
                noInternet();
            }
        }
    }
    private void getData(){
        progressBar.setVisibility(View.VISIBLE);
        Call<EkadshiPojo> call = API.getClient(utility.BASE_URL).getKhatuekadshi("ekadshinew");
        call.enqueue(new Callback<EkadshiPojo>() {
            @Override
            public void onResponse(Call<EkadshiPojo> call, Response<EkadshiPojo> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // Stops the swipe indicator whether the request came from a pull, from
                    // onCreate or from the dialog's retry.
                    refreshlayout.setRefreshing(false);
                    // A null body or status throws inside the try and is caught below. By then the
                    // loading flag and both indicators have already been reset.
                    if (response.body().getStatus().equals("Success")){
                        category = response.body().getEkadashi();
                        setData(category);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<EkadshiPojo> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }
    private void setData(List<EkadshiPojo.ekadashi> category) {
        // Each call builds a new layout manager and adapter. Mode "2" uses ekadshiAdop2, and any
        // other mode uses ekadshiCal, with the same list either way.
        if (getIntent().getStringExtra("mode").equals("2")){
            grid = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(grid);
            adop2 = new ekadshiAdop2(this, category,true);
            recyclerView.setAdapter(adop2);
            adop2.notifyDataSetChanged();
        }
        else {
            grid = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(grid);
            adop1 = new ekadshiCal(this, category,true);
            recyclerView.setAdapter(adop1);
            adop1.notifyDataSetChanged();
        }
    }
    /**
     * Builds the dialog from the no_internet layout. The window background is made transparent so
     * that only the inflated layout's own background is visible.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(EkadshiCal.this).create();
        dialog.setCancelable(true);
        View view1 = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(view1);
        Button btn_yes = view1.findViewById(R.id.btn_yes);
        Button btn_no = view1.findViewById(R.id.btn_no);
        TextView txt1 = view1.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(view -> {
            // Connectivity is checked again when the user taps retry. If the device is still
            // offline, a new dialog opens through recursion, and this one is dismissed afterwards.
            if (utility.isInternetAvailable(EkadshiCal.this)) {
                refreshlayout.setRefreshing(true);
                if (category!=null) {
                    page = 1;
                    if (!isLoading) {
                        isLoading = true;
                        getData();
                    }
                } else {
                    if (!isLoading) {
                        isLoading = true;
                        getData();
                    }
                }
            } else {
                refreshlayout.setRefreshing(false);
                noInternet();
            }
            // The dialog closes in both branches, after a request has started or a new dialog has
            // appeared.
            dialog.dismiss();
        });
        // Showing a dialog on an activity that is finishing can throw a BadTokenException, so the
        // dialog is only shown while the activity is still active.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(this)) {
            refreshlayout.setRefreshing(true);
            if (category!=null) {
                page = 1;
                if (!isLoading) {
                    isLoading = true;
                    getData();
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData();
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }
}
