/*
 * Shows a paged grid of animated status images fetched through Retrofit, with two tabs that switch
 * the request action between "statusgif" and "statusgif2". onCreate wires the tabs, a
 * bottom-of-scroll listener and the first load, and every path funnels into getData. Its callback
 * replaces the list on page 1 or appends later pages, then setData builds or refreshes the
 * GifAdop. The fields action, page, isLoading and isLastPage are shared paging state for every
 * trigger: isLoading blocks overlapping requests and isLastPage stops scroll loads. Tapping an
 * item publishes the list through utility.categoryImh and opens FullViewGifImageView.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Adop.GifAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GifViewActivity extends AppCompatActivity implements GifAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private NestedScrollView nestedScrollView;
    private LinearLayout neww,popul;
    private GifAdop adop1;
    private ProgressBar progressBar;
    private View include3;
    /**
     * Null until the first successful page-1 response; after that the same list object is shared
     * with adop1, so later pages are appended in place.
     */
    private List<StatusDataItem.Festival> category = null;
    private String name, eng, id_2, action;
    private boolean hasreachbottom = false;
    /**
     * True while the "statusgif" tab (shareCard) is selected and false for "statusgif2"; each tab
     * click acts only when it changes this.
     */
    private Boolean flag = true;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    /**
     * Next page to request, starting at 1; getData's callback advances it after each successful
     * page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title string depends on the "flag" boolean in the "lang" preferences, which defaults
        // to false.
        if (!(getSharedPreferences("lang", 0).getBoolean("flag", false))) {
            getSupportActionBar().setTitle(getResources().getString(R.string.animated));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.animatede));

        }

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) findViewById(R.id.load_video3);
        include3 = (View) findViewById(R.id.include3);
        refreshlayout.setOnRefreshListener(this);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedscroll);

        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        id_2="7";
        name="Bhajan";
        eng="Bhajan";
       action="statusgif";
        include3.setVisibility(View.VISIBLE);
        CardView shareCard = (CardView) findViewById(R.id.shareww1);
        CardView shareCard2 = (CardView) findViewById(R.id.sharew1);
        neww=(LinearLayout)findViewById(R.id.neww);
        popul=(LinearLayout)findViewById(R.id.pop);
        // Switching back to the first tab resets paging and requests page 1 directly; the response
        // replaces the list because its page argument is 1.
        shareCard.setOnClickListener(view -> {
            if (!flag) {
                action = "statusgif";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action,id_2, 1);
                popul.setBackground(getDrawable(R.drawable.new_butl));
                neww.setBackground(getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });
        shareCard2.setOnClickListener(view -> {
            if (flag) {
                action = "statusgif2";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action,id_2, 1);
                popul.setBackground(getDrawable(R.drawable.buttonlog));
                neww.setBackground(getDrawable(R.drawable.new_butl));

                flag = false;
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The end is reached when the scroll view's single child's bottom meets the
                // viewport bottom. For a child bottom of 2000, a height of 800 and scrollY 1200,
                // 2000 <= 2000 triggers the next page.
                if (v.getChildAt(0).getBottom() <= nestedScrollView.getHeight() + scrollY) {
                    // Posting with zero delay runs the check on a later pass of the message loop,
                    // and isLoading then keeps repeated scroll events from requesting the same
                    // page twice.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action,id_2, page);
                            }
                        }
                    }, 0);
                }

            }
        });

        // On a fresh start category is null; the else branch clears an existing list before
        // reloading the current page. Without a connection, only the retry dialog is shown.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action,id_2, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action,id_2, page);
                }
            } else {
                noInternet();
            }
        }

    }

    /**
     * Sends the action, the page number and utility.appid. The page parameter shadows the field:
     * the callback uses the parameter to choose between replacing and appending, while it advances
     * the field.
     */
    private void getData(String id_224,String idso, final int page) {

        progressBar.setVisibility(View.VISIBLE);
        Call<StatusDataItem> call = API.getClient(utility.BASE_URL).getStatusImage(id_224,page,utility.appid);
        call.enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                // A response whose action no longer matches the current tab is dropped, so a slow
                // reply for the old tab cannot overwrite the new tab's grid.
                if (!id_224.equals(action)) return;
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                    // A null body or status makes this throw, which lands in the catch that hides
                    // the progress bar and clears isLoading.
                    if (response.body().getStatus().equals("Success")) {
                        if (page == 1)
                            category = response.body().getStatusimages();
                        else
                            category.addAll(response.body().getStatusimages());

                        // setData runs before the page field is advanced, so on the first page it
                        // still sees page 1 and builds a fresh adapter.
                        setData(category);
                        int count = response.body().getCount();
                        // Integer division at 10 per page: a count of 25 gives TOTAL_PAGES 2, so
                        // page goes from 1 to 2 to 3 and the third response sets isLastPage. A
                        // count of 9 gives 0, and the first response ends paging.
                        TOTAL_PAGES = count / 10;
                        if (GifViewActivity.this.page <= TOTAL_PAGES) GifViewActivity.this.page++;
                        else isLastPage = true;

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                // A failure leaves the list and page unchanged, so the next scroll or refresh
                // retries the same page.
                progressBar.setVisibility(View.GONE);
                isLoading = false;

            }
        });
    }

    StaggeredGridLayoutManager grid;

    /**
     * Reads the page field. At 1 or below, it installs a two-column vertical staggered grid and a
     * new GifAdop over the given list, then scrolls to the top. Otherwise the existing adapter
     * already holds the grown list and is only notified.
     */
    private void setData(List<StatusDataItem.Festival> category) {
        try {

            if (page <= 1) {
                grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount(2);
                recyclerView.setLayoutManager(grid);
                adop1 = new GifAdop(this, category);
                recyclerView.setAdapter(adop1);
                // The activity itself receives item taps through itemclickme2.
                adop1.setClickListener(this);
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
        // With data loaded, a pull resets paging and fetches page 1, turning the spinner off right
        // after sending since progressBar shows the load. With no data yet, it retries the current
        // page.
        if (utility.isInternetAvailable(this)) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", isLoading + "");
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action,id_2, 1);
                    refreshlayout.setRefreshing(false);

                }
            } else {

                if (!isLoading) {
                    isLoading = true;
                    getData(action,id_2, page);
                }
            }
        } else {
            // Offline pulls just stop the spinner.
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme2(View view, final int pos) {
        try {
            // The detail screen gets only the index plus the mode and where extras. The list
            // itself travels through the static utility.categoryImh, so it must be set before
            // startActivity.
            Intent intent = new Intent(GifViewActivity.this, FullViewGifImageView.class);
            intent.putExtra("pos", pos);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 0);
            utility.categoryImh = category;

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        final AlertDialog nointernet = new AlertDialog.Builder(this).create();
        nointernet.setCancelable(true);
        View ll = getLayoutInflater().inflate(R.layout.no_internet, null);
        nointernet.setView(ll);

        Button yes = (Button) ll.findViewById(R.id.btn_yes);
        Button no = (Button) ll.findViewById(R.id.btn_no);
        TextView txt1 = (TextView) ll.findViewById(R.id.txt1);
        nointernet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    // Retrying while still offline dismisses this dialog and opens a fresh one
                    // through noInternet.
                    if (utility.isInternetAvailable(GifViewActivity.this)) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            Log.i("hhhhh", id_2 + page + action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                category.clear();
                                isLoading = true;
                                getData(action,id_2, page);

                            }
                        } else {

                            if (!isLoading) {
                                isLoading = true;
                                getData(action,id_2, page);
                            }
                        }
                    } else {
                        refreshlayout.setRefreshing(false);
                        noInternet();
                    }
                    nointernet.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A dialog shown on a finishing activity would have no live window to attach to, so it is
        // skipped then.
        if (!isFinishing()) {
            nointernet.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
