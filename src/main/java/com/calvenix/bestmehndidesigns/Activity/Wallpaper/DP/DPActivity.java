/*
 * Screen that lists wallpaper items from a paged server API in a staggered grid, with a horizontal
 * strip of category tabs above it. Two buttons switch between the "dp" and "dp2" listings. A tab
 * selects either the plain "dp" listing (tab 0) or "dpcategory" for one category id. The fields
 * action, page, pos, isLoading and isLastPage are shared by every load trigger: first start,
 * button, tab, scroll to bottom, swipe refresh and the retry dialog. Each trigger sets them and
 * then calls getData. The response callbacks fill or extend the category list, then advance page
 * or mark the last page. Tapping an item puts the list in a static field and opens DPViewActivity
 * at that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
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

public class DPActivity extends AppCompatActivity implements AdopterWallpaper.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;

    /**
     * Holds the wallpapers shown in the grid, and the adapter is built over this same list object.
     * Later pages are appended in place, so notifyDataSetChanged alone shows them.
     */
    private List<WallpaperDataItem.Festival> category = null;
    /**
     * Tab entries in tab order: a fixed first entry with id "0", then the server's categories. pos
     * indexes this list to find the id of the selected category.
     */
    private List<WallpaperDataItem.Cat> category1=new ArrayList<>();

    private boolean hasreachbottom =false;
    StaggeredGridLayoutManager grid;
    private AdopterWallpaper adop1;
     private SwipeRefreshLayout refreshlayout;
    /**
     * True while the "dp" listing is chosen and false for "dp2". Each button acts only when it
     * switches from the other listing.
     */
    private Boolean flag=true;
    /**
     * The dp and dp2 requests ignore the id argument; only "dpcategory" sends it.
     */
    private String id_2;
    private View include3,include;
    private String name,eng;
    private ProgressBar progressBar;
    private NestedScrollView ns;
    private LinearLayout neww,popul;
    private RecyclerView recy;
    private String action;
    /**
     * isLoading is set before each request and cleared in both callbacks, so scroll and refresh
     * cannot start a second one. isLastPage stops further page loads.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * page is the next page number to request. TOTAL_PAGES is derived from the server's count
     * after each successful response.
     */
    private int TOTAL_PAGES, page = 1;
    private List<String> wet;

    /**
     * Index of the last tapped tab, used to look up the category id in later page loads.
     */
    int pos=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The "flag" entry in the "lang" preferences selects which title string is shown.
        if (!getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)){
            getSupportActionBar().setTitle(getResources().getString(R.string.dp));

        }
        else {
            getSupportActionBar().setTitle(getResources().getString(R.string.dpe));

        }
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) findViewById(R.id.load_video3);
        ns = (NestedScrollView) findViewById(R.id.nestedscroll);
        include3 = findViewById(R.id.include3);
        include = findViewById(R.id.include);
        recy = (RecyclerView) findViewById(R.id.recy);
        include.setVisibility(View.VISIBLE);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // The first load uses the "dp" action.
        id_2="7";
        name="Bhajan";
        eng="Bhajan";
        action="dp";
        include3.setVisibility(View.VISIBLE);
        CardView shareww1 = (CardView) findViewById(R.id.shareww1);
        CardView sharew1 = (CardView) findViewById(R.id.sharew1);
        neww = (LinearLayout) findViewById(R.id.neww);

        popul = (LinearLayout) findViewById(R.id.pop);
        // A one-row horizontal grid, so the category tabs scroll sideways.
        GridLayoutManager grid = new GridLayoutManager(this, 1,
                GridLayoutManager.HORIZONTAL, false);
        recy.setLayoutManager(grid);
        // Switches back to "dp": it resets paging to page 1, reloads, and swaps the two button
        // backgrounds to mark the choice.
        shareww1.setOnClickListener(view -> {
            if (!flag){
                action = "dp";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action, id_2, page);
                popul.setBackground(getDrawable(R.drawable.new_butl));
                neww.setBackground(getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });
        // Switches to "dp2" the same way, with the backgrounds reversed.
        sharew1.setOnClickListener(view -> {
            if (flag){
                action = "dp2";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action, id_2, page);
                popul.setBackground(getDrawable(R.drawable.buttonlog));
                neww.setBackground(getDrawable(R.drawable.new_butl));
                flag = false;
            }
        });
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(0);

                Handler handler = new Handler();

                // The grid sits inside the NestedScrollView, which is why the bottom is found from
                // the scroll child. Example: child bottom 3000, view height 1200, scrollY 1800
                // gives 3000 <= 3000, so the next page loads.
                if (view.getBottom() <= (ns.getHeight() + scrollY)) {
                    //scroll view is at bottom
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                                // Loads nothing while a request is in flight or after the last
                                // page.
                                if (!isLoading && !isLastPage) {
                                    isLoading = true;
                                    if (action.equals("dpcategory"))
                                        getData(action, category1.get(pos).getId(), page);
                                    else
                                        getData(action, "", page);

                                }
                        }
                    }, 0);

                }
            }
        });
        // With a connection, both branches start the first page load; without one, they show the
        // retry dialog.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        } else {

            if (utility.isInternetAvailable(this)) {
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Only "dp", "dp2" and "dpcategory" start a request; any other action does nothing. Retrofit's
     * enqueue delivers both callbacks on the Android main thread, so the views and fields can be
     * touched there directly.
     */
    private void getData(final String actionmm, String id, final int page1) {
        if (actionmm.equals("dp")||actionmm.equals("dp2")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getWallpaper(actionmm, page1, utility.appid).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        // Only a "Success" status changes the list. An exception here, such as
                        // from an empty body, is caught and only hides the progress bar.
                        if (response.body().getStatus().equals("Success")) {
                            // A first page rebuilds the tab strip: a fixed leading tab, then the
                            // server's categories, with their labels copied into wet for tabAdop.
                            if (page1 == 1) {
                                category1.clear();
                                WallpaperDataItem.Cat cat=new WallpaperDataItem.Cat();
                                cat.setCategory("मिश्रण");
                                cat.setId("0");
                                category1.add(cat);
                               if (category != null)
                                   category.clear();
                                category1.addAll(response.body().getCategory());
                                wet=new ArrayList<>();
                                for (WallpaperDataItem.Cat cat11 : category1) {
                                    wet.add(cat11.getCategory());
                                }
                                tabAdop myAdapter = new tabAdop(DPActivity.this,wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(myAdapter);
                                myAdapter.setClickListener(DPActivity.this);
                              // The list object is replaced here, and setData then builds a new
                              // adapter over it.
                              category = response.body().getWallpapers();
                            } else
                                category.addAll(response.body().getWallpapers());
                            setData(category);
                            int count = response.body().getCount();
                            // Integer division by 20. Example: count 45 gives TOTAL_PAGES 2; page
                            // moves from 1 to 2 and then to 3, and on the third response 3 > 2
                            // sets isLastPage. The check reads the field page, not page1.
                            TOTAL_PAGES = count / 20;
                            if (page <= TOTAL_PAGES) {
                                page = page + 1;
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
        else if(actionmm.equals("dpcategory")){
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getWallpaperByCat(actionmm, page1, utility.appid,id ).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            if (page1 == 1)
                                category=response.body().getWallpapers();
                            else
                                category.addAll(response.body().getWallpapers());
                            setData(category);
                            int count = response.body().getCount();
                            TOTAL_PAGES = count / 20;
                            if (page <= TOTAL_PAGES) {
                                page = page + 1;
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
     * Reads the field page, which still equals the requested page because the callbacks increment
     * it only after this call. Page 1 installs a new layout manager and adapter and scrolls to the
     * top; later pages only notify the existing adapter.
     */
    private void setData(List<WallpaperDataItem.Festival> categor) {
        if (page <=1) {
            grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The span count of 2 given to the constructor is replaced here, so the grid shows
            // three columns.
            grid.setSpanCount(3);
          recyclerView.setLayoutManager(grid);
            adop1 = new AdopterWallpaper(this, categor);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            ns.smoothScrollTo(0, 0);

        } else {
          adop1.notifyDataSetChanged();
        }

    }

    /**
     * Only the position goes in the intent; the list is handed over through the static field
     * utility.categoryWah.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {
            Intent intent = new Intent(DPActivity.this, DPViewActivity.class);

            intent.putExtra("pos", position);
            utility.categoryWah=category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog offered when there is no connection. Its yes button retries when a connection is
     * available, and otherwise reopens the same dialog.
     */
    private void noInternet() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setCancelable(true);

        LayoutInflater inflater = this.getLayoutInflater();
        final View dialog_layout = inflater.inflate(R.layout.no_internet, null);
        dialog.setView(dialog_layout);
        Button btnyes = dialog_layout.findViewById(R.id.btn_yes);
        Button btnno = dialog_layout.findViewById(R.id.btn_no);
        TextView text1 = dialog_layout.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utility.isInternetAvailable(DPActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    // With a list already shown, the retry restarts from page 1. Without one, it
                    // requests the current page.
                    if (category != null) {
                        Log.i("hhhhh", id_2 + page + action);
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            if (action.equals("dpcategory"))
                                getData(action, category1.get(pos).getId(), page);
                            else
                                getData(action, "", page);

                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            if (action.equals("dpcategory"))
                                getData(action, category1.get(pos).getId(), page);
                            else
                                getData(action, "", page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()){
            dialog.show();
        }
    }


    /**
     * Swipe-to-refresh runs the same reload as the dialog's retry. Without a connection it only
     * stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(this)) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    if (action.equals("dpcategory"))
                        getData(action, category1.get(pos).getId(), page);
                    else
                        getData(action, "", page);
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    if (action.equals("dpcategory"))
                        getData(action, category1.get(pos).getId(), page);
                    else
                        getData(action, "", page);
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme3(View view, int position) {
        // pos is stored so that later page loads send this tab's category id.
        pos=position;
        // Tab 0 is the fixed leading entry with id "0", so it loads the plain "dp" listing instead
        // of a category.
        if (position==0){
            action = "dp";
            page = 1;
            isLastPage = false;
            getData(action, "", page);

         }
        else {
            action = "dpcategory";
            page = 1;
            isLastPage = false;
            getData(action, category1.get(position).getId(), page);

        }



    }
}
