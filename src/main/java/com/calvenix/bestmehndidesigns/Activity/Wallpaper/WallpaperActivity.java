/*
 * Shows a paged grid of wallpapers under a horizontal strip of category tabs, loaded over
 * Retrofit. Two toggle cards switch between the "wallpapers" and "wallpapers2" feeds, and a tab
 * click switches to one category; every load goes through getData, whose callbacks fill the shared
 * list category and pass it to setData for display. The fields page, isLastPage and isLoading are
 * shared by start-up, scroll paging, pull-to-refresh, the retry dialog and tab clicks: a caller
 * resets page to 1 for fresh data, and the callbacks clear isLoading and advance page. Tapping an
 * image hands the list to the full-screen viewer through utility.categoryWah.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterWallpaper;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives image taps from the wallpaper adapter (itemclickme2), tab taps from the tab adapter
 * (itemclickme3) and pull-to-refresh (onRefresh).
 */
public class WallpaperActivity extends AppCompatActivity implements AdopterWallpaper.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    /**
     * The wallpapers now shown. It is null until the first successful response; after that a
     * page-1 response replaces it and later pages are appended to it.
     */
    private List<WallpaperDataItem.Festival> category=null;
    /**
     * Tab categories. Index 0 is always the locally added entry with id "0", and the server
     * categories follow, so tab positions match indexes here.
     */
    private List<WallpaperDataItem.Cat> category1 = new ArrayList<>();
    private AdopterWallpaper adop1;
    private boolean hasreachbottom = false;
    private int TOTAL_PAGES;
    private ProgressBar progressBar;
    /**
     * True while the "wallpapers" feed is selected and false while "wallpapers2" is, so each
     * toggle card acts only when it would change the feed.
     */
    private Boolean flag = true;
    /**
     * Guards against a second scroll or refresh request while one is in flight. The Retrofit
     * callbacks clear it on success and on failure.
     */
    private boolean isLoading = false;
    private NestedScrollView ns;
    private boolean isLastPage = false;
    /**
     * Next page to request. The callbacks increment it after each successful load until the last
     * page is reached.
     */
    private int page = 1;
    private String id_2, name, eng,action;
    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recy;
    StaggeredGridLayoutManager grid;
    /**
     * Tab labels in the same order as category1.
     */
    private List<String>wet;
    /**
     * Index of the selected tab, read again when paging or refreshing in category mode.
     */
    int pos=0;
    private View include3,include;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title language comes from the boolean "flag" in the "lang" preferences. If it is
        // false or missing, R.string.wallpaper is used.
        SharedPreferences pr = getSharedPreferences("lang", MODE_PRIVATE);
        if (!pr.getBoolean("flag", false)) {
            getSupportActionBar().setTitle(this.getResources().getString(R.string.wallpaper));
        } else {
            getSupportActionBar().setTitle(this.getResources().getString(R.string.wallpapere));
        }


        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        ns = findViewById(R.id.nestedscroll);
        include3=findViewById(R.id.include3);
        include=findViewById(R.id.include);
        recy=findViewById(R.id.recy);
        include.setVisibility(View.VISIBLE);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Starting state is the "wallpapers" feed. In that branch getData does not send id_2 to
        // the server.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action="wallpapers";
        include3.setVisibility(View.VISIBLE);
        CardView sha = findViewById(R.id.shareww1);
        CardView w = findViewById(R.id.sharew1);
        neww= findViewById(R.id.neww);
        popul = findViewById(R.id.pop);
        // The tab strip is a grid with one row that scrolls horizontally.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1,RecyclerView.HORIZONTAL,false);
        recy.setLayoutManager(gridLayoutManager);

        // Switches back to the "wallpapers" feed only when "wallpapers2" is selected. Resetting
        // page to 1 makes the response replace the list and rebuild the tabs, and the backgrounds
        // are swapped to mark the selected toggle.
        sha.setOnClickListener(view -> {
            if (!flag) {
                action="wallpapers";
                page=1;
                isLastPage = false;
                getData(action,id_2,page);
                popul.setBackground(getDrawable(R.drawable.new_butl));
                neww.setBackground(getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });
        w.setOnClickListener(view -> {
            if (flag){
                action="wallpapers2";
                page=1;
                isLastPage = false;
                getData(action,id_2,page);
                popul.setBackground(getDrawable(R.drawable.buttonlog));
                neww.setBackground(getDrawable(R.drawable.new_butl));
                flag = false;
            }
        });
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Fires once the content's bottom edge is within the visible area. For example,
                // with a child bottom of 2000, a view height of 800 and scrollY of 1200, the test
                // 2000 <= 2000 holds and the next page is requested.
                if (v.getChildAt(0).getBottom()<=ns.getHeight()+scrollY){
                    // The check runs on the main looper after this scroll callback returns, and
                    // isLoading keeps repeated scroll events from starting more than one request.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {

                                    if (!isLoading && !isLastPage) {
                                        isLoading = true;
                                        // In category mode, the next page is fetched for the id of
                                        // the tab at pos. The other feeds pass "", since their
                                        // branch sends no id.
                                        if(action.equals("wallpaperscategory")){
                                            getData(action,category1.get(pos).getId(),page);
                                        }
                                        else{
                                            getData(action, "", page);
                                        }

                                    }
                                }
                            },
                            0);

                }
            }
        });
        // On a fresh create, category is still null, so this path loads page 1 or, when offline,
        // shows the retry dialog.
        if (category==null) {
            if(utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading=true;
                    getData(action,id_2, page);
                }
            }
            else{
                noInternet();
            }
        }
        else{
            if(utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading=true;
                    getData(action,id_2, page);
                }
            }
            else{
                noInternet();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    private LinearLayout neww,popul;

    /**
     * Sends one asynchronous request for the given page. The action chooses the endpoint:
     * "wallpapers" and "wallpapers2" also return the category list, while "wallpaperscategory"
     * filters by id_2. The page parameter is captured by the callbacks, so page == 1 there refers
     * to the requested page, not to the field.
     */
    private void getData(String action,String id_2, final int page) {
        if(action.equals("wallpapers") || action.equals("wallpapers2")){
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getWallpaper(action,page,utility.appid).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {

                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        // A status other than "Success" leaves the list, page and isLastPage
                        // unchanged. A null body throws and is handled by the catch below.
                        if (response.body().getStatus().equals("Success")) {
                            if (page == 1) {
                                category1.clear();
                                        // The fixed first tab with id "0" is added before the
                                        // server categories. itemclickme3 treats position 0 as a
                                        // return to the "wallpapers" feed.
                                        WallpaperDataItem.Cat a = new WallpaperDataItem.Cat();
                                        a.setCategory("मिश्रण");
                                        a.setId("0");
                                        category1.add(a);
                                if (category != null) {
                                    category.clear();
                                }
                                category1.addAll(response.body().getCategory());
                                wet=new ArrayList<>();
                                for(WallpaperDataItem.Cat d: category1){
                                    wet.add(d.getCategory());
                                }
                                tabAdop festivalAdopter = new tabAdop(WallpaperActivity.this, wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(festivalAdopter);
                                festivalAdopter.setClickListener(WallpaperActivity.this);
                                // category becomes the response's list object. Later pages are
                                // added to this same list, and setData reuses the adapter built on
                                // it.
                                category = response.body().getWallpapers();
                            }
                            else{
                                category.addAll(response.body().getWallpapers());
                            }
                            setData(category);
                            int a = response.body().getCount();
                            // Integer division at 10 per page. For example, count 25 gives
                            // TOTAL_PAGES 2: after page 1, page becomes 2; after page 2, it
                            // becomes 3; after page 3, since 3 > 2, isLastPage is set and
                            // scrolling stops requesting.
                            TOTAL_PAGES = (int) a / 10;
                            if (WallpaperActivity.this.page <= TOTAL_PAGES) {
                                WallpaperActivity.this.page++;
                            } else {
                                isLastPage = true;
                            }

                        }
                    } catch (Exception e) {
                        // isLoading and the refresh spinner were already reset above, so only the
                        // progress bar still needs hiding.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                    // page is not advanced on failure, so the next scroll or refresh requests the
                    // same page again.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
        else if (action.equals("wallpaperscategory")){

            progressBar.setVisibility(View.VISIBLE);
            // Category responses do not rebuild the tab strip, so the selected tab and pos stay
            // valid.
            API.getClient(utility.BASE_URL).getWallpaperByCat(action,page,utility.appid,id_2).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {

                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {

                            if (page == 1) {
                                category=response.body().getWallpapers();
                            }
                            else{
                                category.addAll(response.body().getWallpapers());
                            }
                            setData(category);

                            // Same page arithmetic as the feed branch above, applied to the
                            // category's count.
                            int a = response.body().getCount();
                            TOTAL_PAGES = (int) a / 10;
                            if (WallpaperActivity.this.page <= TOTAL_PAGES) {
                                WallpaperActivity.this.page++;
                            } else {
                                isLastPage = true;
                            }

                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }


    }

    /**
     * Reads the field page, which still holds the requested page because the callbacks increment
     * it only after this call. For page 1, it builds a new staggered grid (span count set to 3),
     * attaches a new adapter and scrolls to the top. For later pages, the list was already grown
     * in place by addAll, so the existing adapter is only told that the data changed.
     */
    private void setData(List<WallpaperDataItem.Festival> category1) {
        if (page <= 1){
            grid = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(3);
            recyclerView.setLayoutManager(grid);
            adop1=new AdopterWallpaper(WallpaperActivity.this,category1);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            ns.smoothScrollTo(0,0);
        }
        else{
            adop1.notifyDataSetChanged();
        }
    }

    @Override
    public void itemclickme2(View view, int position) {

        try {
            // position indexes into category. The whole list goes to the viewer through the static
            // utility.categoryWah rather than through the intent extras.
            Intent iii = new Intent(this, ImageViewFullWallpaper.class);
            iii.putExtra("pos", position);
            iii.putExtra("mode",0);
            iii.putExtra("where",0);
            utility.categoryWah = category;
            iii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iii);
            overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Retry dialog for when no connection is available. Its OK button retries the load that fits
     * the current action, and the dialog can also be dismissed with back or by tapping outside.
     */
    private void noInternet() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        final View dialog_layout = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialog_layout);
        Button ok_button = dialog_layout.findViewById(R.id.btn_yes);
        Button cancel_button = dialog_layout.findViewById(R.id.btn_no);
        TextView x = dialog_layout.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok_button.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                if(utility.isInternetAvailable(WallpaperActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    // With data already shown, the retry restarts at page 1 so the response
                    // replaces the list. Otherwise it retries the current page.
                    if (category!=null) {
                        Log.i("hhhhh",id_2+page+action);
                        page=1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading=true;
                            if(action.equals("wallpaperscategory")){
                                getData(action,category1.get(pos).getId(),page);
                            }
                            else{
                                getData(action, "", page);
                            }
                            getData(action,id_2, page);
                        }
                    }
                    else {
                        if (!isLoading) {
                            isLoading=true;
                            if(action.equals("wallpaperscategory")){
                                getData(action,category1.get(pos).getId(),page);
                            }
                            else{
                                getData(action, "", page);
                            }
                        }
                    }
                }
                else{
                    // Still offline: stop the spinner and open a new dialog, so the prompt repeats
                    // until the device is online or the user cancels.
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }
        }));
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    public void onRefresh() {
        if(utility.isInternetAvailable(WallpaperActivity.this)) {
            refreshlayout.setRefreshing(true);
            if (category!=null) {
                Log.i("hhhhh",id_2+page+action);
                page=1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading=true;
                    if(action.equals("wallpaperscategory")){
                        getData(action,category1.get(pos).getId(),page);
                    }
                    else{
                        getData(action, "", page);
                    }
                }
            }
            else {
                if (!isLoading) {
                    isLoading=true;
                    if(action.equals("wallpaperscategory")){
                        getData(action,category1.get(pos).getId(),page);
                    }
                    else{
                        getData(action, "", page);
                    }
                }
            }
        }
        else{
            // Offline refresh only stops the spinner, unlike start-up, which shows the retry
            // dialog.
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme3(View view, int position) {
        // Stores the tab index so that later scroll pages and refreshes ask for the same category
        // id.
        pos=position;
        if(position==0){
            // Tab 0 is the local entry, so it returns to the "wallpapers" feed. The page-1
            // response of that feed also rebuilds the tab strip.
            action="wallpapers";
            page=1;
            isLastPage = false;
            getData(action,"", page);

        }
        else {

                // Any other tab loads page 1 of that category by the id stored at the same index
                // in category1.
                action = "wallpaperscategory";
                page = 1;
                isLastPage = false;
                getData(action, category1.get(position).getId(), page);
            }
        }

    }
