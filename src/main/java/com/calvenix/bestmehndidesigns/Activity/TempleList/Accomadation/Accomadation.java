/*
 * Loads the accommodation list from the server into a vertical RecyclerView and reloads it on
 * swipe-to-refresh. The same getData call serves the first load in onCreate and every later
 * refresh. The response list is kept in category and handed to the adapter. Later call-card taps
 * index into that same list to dial a number. Failures only hide the progress indicators, so the
 * screen keeps whatever list it showed last.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ekadshiCal;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.EkadshiPojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Accommodation list: name, address, call, location and details (ekadshiCal in its accommodation mode). */
public class Accomadation extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ekadshiCal.ItemClickListener {
    /**
     * Replaced on each successful load together with the adapter, so a position reported by the
     * adapter always indexes this same list.
     */
    private List<EkadshiPojo.ekadashi> category;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accomadation);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The shared "lang" preference picks the title string; Common_Activity reads the same flag
        // as "English selected".
        boolean flag = getSharedPreferences("lang", Context.MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getString(flag ? R.string.accome : R.string.accom));
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video9);
        refreshlayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs here; onRefresh calls the same method, so both paths share one
        // request and one result handler.
        getData();
    }

    private void getData() {
        // Shown on every load, including swipe refreshes, and hidden in both onResponse and
        // onFailure.
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getKhatuekadshi("accomadation").enqueue(new Callback<EkadshiPojo>() {
            @Override
            public void onResponse(Call<EkadshiPojo> call, Response<EkadshiPojo> response) {
                // Both indicators are cleared before the body is examined, so they stop even when
                // the body turns out unusable.
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
                try {
                    // A null body or status throws inside the try and is only printed, and a
                    // status other than "Success" is ignored; either way the previous list and
                    // adapter stay in place.
                    if (response.body().getStatus().equals("Success")) {
                        category = response.body().getEkadashi();
                        ekadshiCal adop = new ekadshiCal(Accomadation.this, category, false);
                        adop.setClickListener(Accomadation.this);
                        recyclerView.setAdapter(adop);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EkadshiPojo> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /** The call card: dial the place's number (ekadshiCal has checked that there is one). */
    @Override
    public void itemclickme2(View view, int position) {
        // getTab3 supplies the number; ACTION_DIAL only opens the dialer with it filled in and
        // places no call. Example: a tab3 of "12345" becomes the URI "tel:12345".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + category.get(position).getTab3())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
