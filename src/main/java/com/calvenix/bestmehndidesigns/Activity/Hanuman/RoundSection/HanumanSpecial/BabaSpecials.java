/*
 * Downloads one list of lyric items from the server and shows it in a two-column grid, repeating
 * the same request on pull-to-refresh. getData shows the progress bar and enqueues a Retrofit
 * call. On a "Success" status it stores the returned list in category and attaches a new
 * BabaSpecialAdop built over that same list, with this activity as the click listener. Because the
 * adapter and itemclickme2 share the category reference, a tapped position opens the matching item
 * in CommonTextView. The action-bar title language follows the "flag" boolean in the "lang"
 * preferences.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanSpecial;

import android.content.Intent;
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
    /**
     * Replaced as a whole on each successful load. It starts empty, and no adapter exists until
     * then, so no tap can index into it early.
     */
    private List<LyricsListDataItem.TextLyrics> category = new ArrayList<>();
    private NestedScrollView ns;
    private RecyclerView recy3;
    private boolean isLoading = false;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baba_specials);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A false flag, which is also the result when the preference was never saved, picks the
        // hanuman string; true picks the hanumane string.
        if(getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)==false){
            getSupportActionBar().setTitle(getResources().getString(R.string.hanuman));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.hanumane));
        }
        ns = findViewById(R.id.ns);
        progressBar = findViewById(R.id.load_video17);
        refreshlayout = findViewById(R.id.refreshlayout);
        recy3 = (RecyclerView) findViewById(R.id.recy3);
        refreshlayout.setOnRefreshListener(this);
        // The swipe indicator starts hidden because the progress bar covers the first load.
        refreshlayout.setRefreshing(false);
        getData();
    }

    @Override
    public void onRefresh() {
        // Repeats the full request, and a successful result replaces the grid instead of adding to
        // it.
        getData();
    }

    @Override
    public void itemclickme2(View view, int position) {
        Intent detail = new Intent(BabaSpecials.this, CommonTextView.class);
        // Both extras are read from category at the tapped position. "mode" is sent as the string
        // "2", and "ramid" carries that item's id.
        detail.putExtra("name", "" + category.get(position).getTitle());
        detail.putExtra("mode", "2");
        detail.putExtra("ramid", category.get(position).getId());
        startActivity(detail);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The action-bar up arrow behaves the same as the back button.
                BabaSpecials.this.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The arguments are fixed, so a refresh asks for exactly the same data as the first load.
        Call<LyricsListDataItem> call=API.getClient(utility.BASE_URL).getLyricsList("hanumanspecial",1,1);
        call.enqueue(new Callback<LyricsListDataItem>() {
            @Override
            public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // A null body throws here and is handled by the catch. Any status other than
                    // "Success" leaves the current grid unchanged.
                    if (response.body().getStatus().equals("Success")) {
                        category = response.body().getTextlyrics();
                        // A new layout manager and adapter are built on every successful response
                        // rather than the old adapter being updated.
                        RecyclerView.LayoutManager reLayoutManager = new GridLayoutManager(BabaSpecials.this,2, RecyclerView.VERTICAL,false);
                        recy3.setLayoutManager(reLayoutManager);
                        BabaSpecialAdop adapter = new BabaSpecialAdop(BabaSpecials.this, category);
                        recy3.setAdapter(adapter);
                        adapter.setClickListener(BabaSpecials.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // The swipe indicator was already cleared above, so only the progress bar is
                    // handled again here.
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                // After a network failure both loading indicators are cleared, and whatever list
                // was shown before stays on screen.
                Log.d("response1",""+t.toString());
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
    }
}
