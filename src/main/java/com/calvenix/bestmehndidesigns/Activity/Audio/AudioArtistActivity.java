/*
 * Lists singers in a paged three-column grid loaded with the fixed "allsingers" action, and opens
 * AudioByArtist for a tapped singer. No service is bound, so onCreate requests page 1 directly
 * after setting up the scroll listener. Further pages are requested when the NestedScrollView
 * reaches its end, guarded by isLoading and isLastPage. The response handler replaces or extends
 * items, setData builds or updates the adapter, and pagep advances only afterwards, bounded by
 * paget = count / 20 from the first response.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.AllArtistAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.AllArtistDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioArtistActivity extends AppCompatActivity implements AllArtistAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private AllArtistAdop adapter;
    private List<AllArtistDataItem.AllSinger> items;
    private ProgressBar progressBar;
    private NestedScrollView nestedScrollView;
    /**
     * pagep is the next page to request and paget bounds it. Example: count 60 gives paget 3, so
     * pages 1 to 4 are requested before isLastPage is set.
     */
    private int paget = 1;
    private int pagep = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Size of items before an append, so setData notifies only the rows just added.
     */
    private int insertStart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_all);
        recyclerView = findViewById(R.id.recycle);
        progressBar = findViewById(R.id.load_video3);
        nestedScrollView = findViewById(R.id.ns);

        // Load the next page once the scroll reaches the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True when the content's bottom is inside the viewport, that is, scrolled to the
                // end; repeated events there are filtered by isLoading and isLastPage.
                if (v.getChildAt(0).getBottom() <= (nestedScrollView.getHeight() + scrollY)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(pagep);
                            }
                        }
                    }, 0);
                }
            }
        });

        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Singers");
        // Initial load; later pages come only from the scroll listener.
        getData(pagep);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(int pagep) {
        progressBar.setVisibility(View.VISIBLE);
        Call<AllArtistDataItem> call = API.getClient(utility.BASE_URL).getAllArtist("allsingers", pagep);
        call.enqueue(new Callback<AllArtistDataItem>() {
            @Override
            public void onResponse(@NonNull Call<AllArtistDataItem> call, @NonNull Response<AllArtistDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Reset before the body is read, so an unsuccessful or malformed response does
                    // not block later requests.
                    isLoading = false;
                    if (response.body().getStatus().equals("Success")) {
                        // Uses the field pagep, not the shadowing parameter: page 1 replaces items
                        // and sets paget, and later pages append after recording insertStart.
                        if (AudioArtistActivity.this.pagep == 1) {
                            AudioArtistActivity.this.items = response.body().getAllsingers();
                            int count = response.body().getCount();
                            paget = (count / 20);
                        } else {
                            insertStart = AudioArtistActivity.this.items.size();
                            AudioArtistActivity.this.items.addAll(response.body().getAllsingers());
                        }
                        // Called before pagep changes, since setData relies on pagep == 1 to
                        // create the adapter only for the first page.
                        setData();
                        if (AudioArtistActivity.this.pagep <= paget)
                            AudioArtistActivity.this.pagep += 1;
                        else
                            isLastPage = true;
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AllArtistDataItem> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    /**
     * Page 1 builds the grid and adapter over items. Later pages notify the appended range, so 20
     * rows followed by 20 more notifies positions 20 to 39.
     */
    private void setData() {
        if (pagep == 1) {
            GridLayoutManager lLayout = new GridLayoutManager(AudioArtistActivity.this, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(lLayout);
            adapter = new AllArtistAdop(this, items);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
        } else
            adapter.notifyItemRangeInserted(insertStart, items.size() - insertStart);
    }

    @Override
    public void itemclickme2(View view, int pos) {
        // pos indexes items directly, matching the list the adapter was built on.
        AllArtistDataItem.AllSinger all = items.get(pos);
        // The new screen receives the fixed "singerwiseaudio" action with the tapped singer's
        // getSingernamehn() as title and id as "singerid".
        Intent intent = new Intent(this, AudioByArtist.class);
        intent.putExtra("action", "singerwiseaudio");
        intent.putExtra("title", all.getSingernamehn());
        intent.putExtra("singerid", all.getId());
        startActivity(intent);
    }
}
