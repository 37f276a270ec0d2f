/*
 * Shows one category's wallpapers in a staggered grid and loads further pages from the server as
 * the user scrolls to the bottom. onCreateView wires the views and the scroll listener and starts
 * the first fetch. getData requests the current page, stores or appends the result in category,
 * and calls setData, which builds the grid on page 1 and otherwise refreshes the adapter. Paging
 * ends only when the server returns an empty page. The fields page, isLoading and isLastPage are
 * shared between the scroll listener, refresh, the retry dialog and the response callback.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterWallpaper;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends Fragment implements AdopterWallpaper.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Items from every page loaded so far. It is null until the first successful response, which
     * replaces it, and later pages are appended to that same list.
     */
    private List<WallpaperDataItem.Festival> category = null;
    private AdopterWallpaper adop1;
    private LinearLayout neww,popul;
    private String catid;
    private Boolean flag = true;
    StaggeredGridLayoutManager grid;
    /**
     * page is the next page to request: it starts at 1 and is raised after each successful
     * non-empty page.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * isLoading is set only by the scroll listener before it fetches, and both callbacks clear it.
     * isLastPage becomes true after an empty page and stops scroll fetches.
     */
    private boolean isLoading = false;
    private boolean isLastPage= false;
    private ProgressBar progressBar;
    private String action;
    private NestedScrollView ns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Inflate the layout for this fragment */
        View view = inflater.inflate(R.layout.news_dftatus, container, false);

        /* Find Layout Find Id in Fragment */
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        ns=view.findViewById(R.id.nestedscroll);
        /* ---------------Set Lisiner on Swipe Refresh Layout---------- */
        refreshlayout.setOnRefreshListener(this);
        /* ---------------Set color on Swipe Refresh layout */
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        action = "hanumanwallpaperscat";
        // The fragment must be created with an arguments bundle holding catid; with no arguments
        // bundle this call throws.
        catid = getArguments().getString("catid");
        ns.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True once the scroll position reaches the bottom of the scroll view's single child,
            // that is, when the end of the loaded grid is visible.
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                // fetch more data for endless scrolling
                new Handler().postDelayed(() -> {
                    // This check runs on a later pass of the main thread's queue, so both flags
                    // are read as they stand at that moment.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action);
                    }

                }, 0);
            }
        });
        // On first creation category is null and the first page is fetched. When the view is
        // recreated with a list still held, it is emptied and paging restarts at page 1 so items
        // are not repeated.
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                getData(action);
            } else
                noInternet();
        } else {
            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                getData(action);
            } else
                noInternet();
        }

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /* ---------------Fetch Data from Fragement */
    private void getData(String action) {
        progressBar.setVisibility(View.VISIBLE);
        // The call is asynchronous; Retrofit delivers onResponse or onFailure later on the main
        // thread.
        API.getClient(utility.BASE_URL).getHanumanFragmentW(action,""+catid,page).enqueue(new Callback<WallpaperDataItem>() {
            @Override
            public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                // Flags and indicators are reset before the body is read. A null body therefore
                // throws into the catch below with loading already cleared.
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        // setData runs before page is advanced, so its page == 1 check still
                        // identifies the first page.
                        if (page == 1) {
                            category = response.body().getWallpapers();
                        } else
                            category.addAll(response.body().getWallpapers());

                        setData(category);
                        response.body().getCount();
                        // An empty page ends paging. For example, with pages 1 and 2 full and page
                        // 3 empty, page stops at 3 and isLastPage is set, so scrolling makes no
                        // more requests. The empty result is still appended and the adapter is
                        // notified.
                        if (response.body().getWallpapers().isEmpty()) {
                            isLastPage = true;
                        } else
                            page++;
                    }
                } catch (Exception e) {
                    // A response that cannot be read leaves the list and page unchanged; only the
                    // progress bar is hidden.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                // On failure the page counter is kept, so the next scroll or refresh asks for the
                // same page again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }

        });
    }

    /* ---------------Set Data Api and Result Critera--------------- */
    private void setData(List<WallpaperDataItem.Festival> category) {
        // The grid is built with two spans and then set to three, so wallpapers show in three
        // staggered columns. Later pages only notify the existing adapter.
        if (page == 1) {
            grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(3);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterWallpaper(getContext(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    @Override
    public void itemclickme2(View view, int position) {
        try {/* ---------------Pass Item Position to Full Screen Image View-------------- */
            // The viewer receives the tapped position plus two fixed extras, and reads the list
            // from utility.categoryWah, set before the activity starts. The transition animation
            // is applied after startActivity.
            Intent intent = new Intent(getContext(), ImageViewFullWallpaper.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 2);
            utility.categoryWah = category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet()
    {
        // Builds a cancelable dialog around the no_internet layout with a transparent window
        // background. Only its yes button gets a click handler.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(view);
        Button btnyes = (Button)view.findViewById(R.id.btn_yes);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnyes.setOnClickListener(view1 -> {
            // Retry keeps the current page and list and fetches again. When still offline, it
            // opens a new dialog. Either way the current dialog is dismissed.
            if (utility.isInternetAvailable(getContext())) {
                refreshlayout.setRefreshing(true);
                {
                    if (category != null) {
                        getData(action);
                    } else
                        getData(action);
                }
            } else {
                refreshlayout.setRefreshing(false);
                 noInternet();
            }
            alertDialog.dismiss();
        });
        // The dialog is shown only while the host activity is not finishing.
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            // Paging restarts at page 1 without clearing the list. The page-1 response replaces
            // category and setData builds a new adapter over it.
            page = 1;
            isLastPage = false;
            {
                if (category != null) {
                    getData(action);
                } else
                    getData(action);
            }
        } else {
            // An offline refresh just stops the spinner; no dialog is shown.
            refreshlayout.setRefreshing(false);
        }
    }
}
