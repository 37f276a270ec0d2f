/*
 * Shows all album categories in a three-column grid, loading them page by page with the
 * "allcategorylist" action as the user scrolls to the bottom. The first page is requested straight
 * from onCreate. Each response either replaces category1 (page 1) or extends it, and setData then
 * creates the adapter or announces only the inserted range. The isLoading and isLastPage flags,
 * together with pagep and paget, gate further requests from the scroll listener. Tapping a
 * category opens AudioByAlbum for that category.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.AllCatAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.AllCatDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioCategoryActivity extends AppCompatActivity implements AllCatAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private List<AllCatDataItem.AllCategories> category1;
    private AllCatAdop adop1;
    private ProgressBar progressBar;
    private int paget = 1;
    private int pagep = 1;
    private NestedScrollView nestedScrollView;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Index where the newest page begins in category1. It is recorded before appending so setData
     * can announce exactly the new rows.
     */
    private int insertStart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_all);
        recyclerView = findViewById(R.id.recycle);
        progressBar = findViewById(R.id.load_video3);
        nestedScrollView = findViewById(R.id.ns);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Fires once the content's bottom edge is at or above the scroll view's visible
            // bottom.
            if (v.getChildAt(0).getBottom() <= nestedScrollView.getHeight()+scrollY) {
                new Handler().postDelayed(() -> {
                    if (!isLoading) {
                        if (isLastPage) {
                        } else {
                            // Setting isLoading here, and clearing it in both callbacks, keeps
                            // repeated bottom-of-scroll events from starting overlapping requests.
                            isLoading = true;
                            getData(pagep);
                        }
                    }
                }, 0);
            }
        });
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Albums");
        getData(pagep);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(int pagep) {
        this.progressBar.setVisibility(View.VISIBLE);
        Call<AllCatDataItem> call = API.getClient(utility.BASE_URL).getAllCategory("allcategorylist", pagep);
        call.enqueue(new Callback<AllCatDataItem>() {
            @Override
            public void onResponse(@NonNull Call<AllCatDataItem> call, @NonNull Response<AllCatDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    AudioCategoryActivity.this.isLoading = false;
                    // A non-"Success" response changes nothing, leaving pagep the same so the page
                    // is retried on the next scroll. A null body throws into the catch, which only
                    // hides the progress bar.
                    if (response.body().getStatus().equals("Success")) {
                        if (AudioCategoryActivity.this.pagep == 1) {
                            AudioCategoryActivity.this.category1 = response.body().getAllcategories();
                            int s = response.body().getCount();
                            // Total pages by integer division by 20. For example, a count of 60
                            // gives paget 3, and because pagep advances while pagep <= paget,
                            // pages 1 to 4 are requested before isLastPage is set.
                            AudioCategoryActivity.this.paget = s / 20;
                        } else {
                            // Taken before addAll: with 20 items loaded and 20 more received,
                            // insertStart is 20, and setData notifies 20 rows starting at index
                            // 20.
                            AudioCategoryActivity.this.insertStart = AudioCategoryActivity.this.category1.size();
                            AudioCategoryActivity.this.category1.addAll(response.body().getAllcategories());
                        }
                        // Called while pagep still names the page just loaded, which is what
                        // setData's page-1 check relies on.
                        setData();
                        if (AudioCategoryActivity.this.pagep <= AudioCategoryActivity.this.paget) {
                            AudioCategoryActivity.this.pagep = AudioCategoryActivity.this.pagep + 1;
                        } else {
                            AudioCategoryActivity.this.isLastPage = true;
                        }
                    }
                } catch (Exception ignored) {
                    AudioCategoryActivity.this.progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(@NonNull Call<AllCatDataItem> call, @NonNull Throwable t) {
                AudioCategoryActivity.this.progressBar.setVisibility(View.GONE);
                AudioCategoryActivity.this.isLoading = false;
            }
        });
    }

    private void setData() {
        if (pagep == 1) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            adop1 = new AllCatAdop(this, category1);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            // The inserted count is the list's new size minus the recorded start, so only the rows
            // just appended are announced.
            adop1.notifyItemRangeInserted(insertStart, category1.size() - insertStart);
        }
    }

    @Override
    public void itemclickme2(View view, int position) {
        AllCatDataItem.AllCategories item = category1.get(position);
        Intent intent = new Intent(this, AudioByAlbum.class);
        intent.putExtra("action", "categorywisecontents");
        intent.putExtra("title", item.getCategory());
        intent.putExtra("catid", item.getId());
        startActivity(intent);
    }
}
