/*
 * Lists videos for a sheet number in a single column and opens the tapped one in a YouTube player
 * screen. onCreate wires the views and starts getData, which requests the "video" kind
 * asynchronously. On a "Success" reply, getData stores the list in category and passes it to
 * setData, which replaces the layout manager and the adapter. Swiping down runs getData again, and
 * itemclickme2 reads the video id from the same category list by the tapped position.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Media;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.VideoAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends AppCompatActivity  implements VideoAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Taken from the "sheetno" extra of the launching intent and sent with every fetch, so
     * refreshes query the same sheet.
     */
    private String sheetno;
    /**
     * Starts empty and is swapped for the server list on each successful load; tap positions are
     * looked up in it.
     */
    private List<FilterDataItem.FilterData> category = new ArrayList<>();
    private VideoAdop adop1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private ImageView nodata;
    private GridLayoutManager hlay;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);

        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Video Bhajan");
        getSupportActionBar().setSubtitle("Mere Ram");

        Intent intent = getIntent();
        sheetno = intent.getStringExtra("sheetno");

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The back callback finishes the screen with the slide-out transition that the toolbar
        // home button also uses.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true)
        {
            public void handleOnBackPressed()
            {
                VideoActivity.this.finish();
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
            }
        };
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);

        recyclerView = (RecyclerView)findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout)findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar)findViewById(R.id.load_video3);
        nodata = (ImageView)findViewById(R.id.imageView253);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        getData();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData()
    {
        progressBar.setVisibility(View.VISIBLE);
        // "video" as the second argument selects video entries from the shared filter endpoint.
        Call<FilterDataItem> call = API.getClient(utility.BASE_URL).getAudioFilterData("filterbusheet", "video", sheetno);
        call.enqueue(new Callback<FilterDataItem>()
        {
            @Override
            public void onResponse(@NonNull Call<FilterDataItem> call, @NonNull Response<FilterDataItem> response)
            {
                // A null response body throws inside requireNonNull; the catch hides only the
                // spinner, so the previous list stays visible.
                try
                {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // Replies with any status other than "Success" keep the current list and
                    // adapter.
                    if (Objects.requireNonNull(response.body()).getStatus().equals("Success"))
                    {
                        category = response.body().getFilterbusheet();
                        setData(category);
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FilterDataItem> call, @NonNull Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                // The refresh spinner is stopped on failure too, so a later swipe can retry.
                refreshlayout.setRefreshing(false);
            }
        });
    }

    private void setData(List<FilterDataItem.FilterData> category)
    {
        if (!category.isEmpty())
            nodata.setVisibility(View.GONE);
        else
            nodata.setVisibility(View.VISIBLE);

        // A one-span grid shows one item per row.
        hlay = new GridLayoutManager(this,1,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(hlay);

        // Each load builds a new adapter, so a refresh returns the list to the top.
        adop1 = new VideoAdop(this, category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener((VideoAdop.ItemClickListener)this);
    }


    public void itemclickme2(View view, int pos)
    {
        try
        {
            Intent i = new Intent(VideoActivity.this, YoutubeActivity.class);
            // Only the video id is sent, under the key "videoid", taken from the item at the
            // tapped position.
            i.putExtra("videoid", category.get(pos).getVideoId());
            startActivity(i);
        }
        catch (Exception e)
        {}
    }

    public void onRefresh()
    {
        getData();
    }

}
