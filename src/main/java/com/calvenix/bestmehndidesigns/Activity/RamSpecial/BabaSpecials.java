/*
 * Shows a two-column grid of items fetched from the lyrics-list endpoint with the "ramspecial"
 * type, and reloads it on swipe-to-refresh. onCreate sets the action-bar title from the "flag"
 * boolean in the "lang" preferences, wires up the views and starts the first load. getData shows
 * the progress bar and enqueues the request; on success its callback replaces category and builds
 * a new adapter. The activity is the adapter's click listener: itemclickme2 indexes category with
 * the tapped position and opens CommonTextView for that item.
 */
package com.calvenix.bestmehndidesigns.Activity.RamSpecial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabaSpecials extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BabaSpecialAdop.ItemClickListener {
    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recy3;
    private NestedScrollView ns;
    private ProgressBar progressBar;
    /**
     * Starts empty and is replaced, not appended to, by each successful load; the adapter is built
     * on this same list, so its positions match indexes here.
     */
    private List<LyricsListDataItem.TextLyrics> category = new ArrayList<>();
    private boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baba_specials);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Mode 0 is MODE_PRIVATE; a missing flag reads as false and selects app_name_show.
        SharedPreferences sh = getSharedPreferences("lang", 0);

        boolean st = sh.getBoolean("flag", false);
        if (!st) {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_show));

        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_showe));

        }


            ns = (NestedScrollView) findViewById(R.id.ns);


            progressBar = (ProgressBar) findViewById(R.id.load_video17);

            refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
            recy3 = (RecyclerView) findViewById(R.id.recy3);


            refreshlayout.setOnRefreshListener(this);
            refreshlayout.setRefreshing(false);

            // The first load runs from onCreate; later loads come only from onRefresh.
            getData();


    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void itemclickme2(View view, int id) {
        Intent intent = new Intent(this, CommonTextView.class);
        // id is the adapter position, a list index, not the item's own id; the item's id goes out
        // separately as ramid.
        intent.putExtra("name", "" + category.get(id).getTitle());
        intent.putExtra("mode", "" + "1");
        intent.putExtra("ramid", category.get(id).getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button acts like Back and returns to the previous screen.
                onBackPressed();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The type and both numeric arguments are fixed, so every load, refreshes included, asks
        // for the same data.
        Call<LyricsListDataItem> call = API.getClient(utility.BASE_URL).getLyricsList("ramspecial", 1, 1);
        call.enqueue(new Callback<LyricsListDataItem>() {
            @Override
            public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                try {

                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // A null body or status throws inside the try and is caught below; any status
                    // other than exactly "Success" leaves the previous grid in place.
                    if (response.body().getStatus().equals("Success")) {

                        category = response.body().getTextlyrics();

                        // A new layout manager and adapter are set on every successful load, so a
                        // refresh rebuilds the grid instead of notifying the old adapter.
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(BabaSpecials.this, 2, RecyclerView.VERTICAL, false);
                        recy3.setLayoutManager(layoutManager);
                        BabaSpecialAdop mAdapter = new BabaSpecialAdop(BabaSpecials.this, category);
                        recy3.setAdapter(mAdapter);
                        // Setting the listener after setAdapter still works, because the adapter
                        // reads it only when a cell is tapped.
                        mAdapter.setClickListener(BabaSpecials.this);



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                // Network and parsing failures are only logged under the tag response1; the
                // current grid stays as it was.
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);

            }
        });
    }


}
