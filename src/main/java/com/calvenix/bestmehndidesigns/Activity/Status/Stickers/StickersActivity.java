/*
 * Shows a two-column grid of sticker images, fetched page by page from the app's API, with two
 * selectable lists that request the actions "statussticker" and "statussticker2". getData enqueues
 * a Retrofit call. Its callback replaces or extends the shared category list, passes it to
 * setData, and then advances page or sets isLastPage. Tab taps, pull-to-refresh, the no-internet
 * dialog and reaching the bottom of the scroll all reset or advance page before calling getData.
 * Tapping an item hands the list to the full-screen view through utility.categoryImh.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Stickers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersActivity extends AppCompatActivity implements AdopterImages.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    StaggeredGridLayoutManager grid;
    private RecyclerView recyclerView;
    /**
     * Stays null until the first successful response. Page 1 replaces it and later pages append to
     * it. The adapter holds this same list, so appended items appear once notifyDataSetChanged
     * runs.
     */
    private List<StatusDataItem.Festival> category = null;
    private boolean hasreachbottom = false;
    /**
     * True while the "statussticker" list is selected and false for "statussticker2"; each tab
     * listener acts only when the tap changes the selection.
     */
    private Boolean flag = true;
    /**
     * Set before each request and cleared by the response, the failure or setData. The scroll,
     * refresh and dialog paths request nothing while it is true.
     */
    private boolean isLoading = false;
    private ProgressBar progressBar;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    /**
     * The next page to request. It starts at 1 and is advanced only after a successful response
     * has been shown.
     */
    private int page = 1;
    private SwipeRefreshLayout refreshlayout;
    private AdopterImages adop1;
    private LinearLayout neww, popul;
    private View include3;
    private String id_2, action, name, eng;
    private NestedScrollView nestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The "lang" preference "flag" picks the title string: false or missing gives
        // R.string.sticker.
        if (!this.getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false)) {
            getSupportActionBar().setTitle(this.getResources().getString(R.string.sticker));
        } else {
            getSupportActionBar().setTitle(this.getResources().getString(R.string.stickere));
        }
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        include3 = findViewById(R.id.include3);
        refreshlayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) StickersActivity.this);
        nestedScrollView = findViewById(R.id.nestedscroll);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "statussticker";
        include3.setVisibility(View.VISIBLE);
        CardView shareWwCard = findViewById(R.id.shareww1);
        CardView shareWCard = findViewById(R.id.sharew1);
        neww = findViewById(R.id.neww);
        popul = findViewById(R.id.pop);
        shareWwCard.setOnClickListener(view1 -> {
            if (!flag) {
                // A tab switch requests page 1 at once; a reply still pending for the other action
                // is dropped in onResponse because its action no longer matches.
                isLoading = true;
                action = "statussticker";
                page = 1;
                isLastPage = false;
                getData("statussticker", id_2, page);
                popul.setBackground(getDrawable(R.drawable.new_butl));
                neww.setBackground(getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });

        shareWCard.setOnClickListener(view12 -> {
            if (flag) {
                isLoading = true;
                action = "statussticker2";
                page = 1;
                isLastPage = false;
                getData("statussticker2", id_2, page);
                popul.setBackground(getDrawable(R.drawable.buttonlog));
                neww.setBackground(getDrawable(R.drawable.new_butl));
                flag = false;
            }
        });

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(0);
                // The end counts as reached when the child's bottom edge is at or above the
                // viewport bottom, that is its height plus scrollY. For example, a 3000 px child
                // in a 1200 px view triggers once scrollY reaches 1800.
                if (view.getBottom() <= (nestedScrollView.getHeight() + scrollY)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Scroll events keep arriving while a request runs; this test turns
                            // all of them into a single request and stops requesting after the
                            // last page.
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }
            }
        });


        // Loads the first page when a connection is available; otherwise it shows the dialog whose
        // button retries.
        if (category == null) {
            if (utility.isInternetAvailable(StickersActivity.this)) {
                {
                    if (!isLoading) {
                        isLoading = true;
                        getData(action, id_2, page);
                    }
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(StickersActivity.this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        }
    }


    private void getData(String action, String id, final int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getStatusImage(action, pageNumber, utility.appid).enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(@NonNull Call<StatusDataItem> call, Response<StatusDataItem> response) {
                // Comparing the request's action with the current one keeps a slow reply for the
                // list the user left from overwriting the list now shown.
                if (!action.equals(StickersActivity.this.action)) return;
                try {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        if (pageNumber == 1) {
                            // Page 1 replaces the list, so tab switches and refreshes start from
                            // fresh data instead of appending to old items.
                            category = response.body().getStatusimages();
                        } else {
                            category.addAll(response.body().getStatusimages());
                        }
                        // setData runs while page still holds the number just fetched, so page 1
                        // builds a new adapter and later pages only notify the existing one.
                        setData(category);
                        int count = response.body().getCount();
                        // Example: count 35 gives TOTAL_PAGES 3 through integer division. page
                        // goes 1→2→3→4 after successive responses, and after the reply for page 4,
                        // the test 4 <= 3 fails, isLastPage is set and bottom-of-scroll requests
                        // stop.
                        TOTAL_PAGES = count / 10;
                        if (page <= TOTAL_PAGES) page++;
                        else isLastPage = true;
                    }

                } catch (Exception ignored) {
                    // Reached when the body or one of its fields is missing; isLoading and the
                    // refresh spinner were already cleared at the top of the try.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusDataItem> call, @NonNull Throwable t) {
                // page and isLastPage stay unchanged, so the next scroll to the bottom retries the
                // same page.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }

        });
    }

    private void setData(List<StatusDataItem.Festival> category) {
        try {
            // page <= 1 marks a first page: a new vertical two-column staggered grid and adapter
            // are built and the scroll resets to the top. Otherwise the existing adapter already
            // holds the appended items.
            if (page <= 1) {
                grid = new StaggeredGridLayoutManager(2, 1);
                grid.setSpanCount(2);
                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterImages(this, category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
                adop1.notifyDataSetChanged();
                nestedScrollView.scrollTo(0, 0);
            } else {
                adop1.notifyDataSetChanged();
            }
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(StickersActivity.this)) {
            refreshlayout.setRefreshing(true);
            // With a list present, the refresh restarts from page 1. The spinner is hidden right
            // after the request is queued, and onResponse hides it again when data arrives.
            if (category != null) {
                Log.i("hhhhh", "" + isLoading);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, 1);
                    refreshlayout.setRefreshing(false);
                }
            } else if (!isLoading) {
                isLoading = true;
                getData(action, id_2, page);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }


    @Override
    public void itemclickme2(View view, final int position) {
        try {
            final Intent intent = new Intent(this, StickersFullViewActivity.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 0);
            // The list reaches the full view through this static field, not through the intent;
            // pos is an index into it.
            utility.categoryImh = category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StickersActivity.this.overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        // The parent is null because the view is handed to the dialog through setView.
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(dialogView);
        Button yes = dialogView.findViewById(R.id.btn_yes);
        Button no = dialogView.findViewById(R.id.btn_no);
        TextView tx = dialogView.findViewById(R.id.txt1);
        // The transparent window drops the dialog's default background, so only the inflated
        // layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (utility.isInternetAvailable(StickersActivity.this)) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            Log.i("hhhhh", "" + id_2 + "" + page + "" + action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                // The old list is emptied before the page 1 request, and
                                // onResponse then replaces it with the new one.
                                category.clear();
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        } else if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    } else {
                        refreshlayout.setRefreshing(false);
                        // When still offline, a fresh dialog is shown and this one is dismissed
                        // below, so a retry prompt stays on screen.
                        noInternet();
                    }
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Skips showing the dialog while the activity is closing.
        if (!isFinishing()) alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
