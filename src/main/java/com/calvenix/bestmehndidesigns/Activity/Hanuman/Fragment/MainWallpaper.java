/*
 * Shows a three-column grid of wallpaper images loaded page by page with the "hanumanwallpapers"
 * action, and opens a full-screen viewer for a tapped image. onCreateView sets up the views and
 * asks for page 1. getData's Retrofit callback stores or appends the page in category, converts it
 * through setData into the adapter's item list, then moves page forward or marks the last page.
 * Reaching the bottom of the NestedScrollView and pulling to refresh both call getData again, with
 * isLoading and isLastPage deciding whether a scroll may fetch.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterWallpaper;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainWallpaper extends Fragment implements AdopterWallpaper.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    GridLayoutManager grid;
    /**
     * Every wallpaper fetched so far, in server order; stays null until a successful response
     * arrives.
     */
    private List<WallpaperDataItem.Wallpaper> category = null;
    private List<WallpaperDataItem.Category> category1 = null;
    /**
     * page names the next page to fetch; TOTAL_PAGES is recomputed from count on each successful
     * response.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * True only between a scroll-triggered request and its callback, which keeps repeated
     * bottom-of-scroll events from queuing the same page twice.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String action;
    private NestedScrollView scrollView;

    private AdopterWallpaper adop1;


    public MainWallpaper() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = rootView.findViewById(R.id.recycleview);
        refreshlayout = rootView.findViewById(R.id.refreshlayout);
        progressBar = rootView.findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        action = "hanumanwallpapers";

        scrollView = rootView.findViewById(R.id.nestedscroll);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nsv, scrollX, scrollY, scrollX1, scrollY1) -> {

            // True when scrolled to the end: with content bottom 3000, viewport 1000 and scrollY
            // 2000, 3000 <= 3000 passes.
            if (nsv.getChildAt(0).getBottom() <= scrollView.getHeight() + scrollY) {
                //scroll view is at bottom
                new Handler().postDelayed(() -> {

                    // Checked inside the posted runnable, so the flags are read when the message
                    // actually runs.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action, page);
                    }
                }, 0);
            }
        });


        // A fragment that gets a new view keeps its old category, so the list is emptied and
        // paging restarts to fill the new RecyclerView.
        if (category == null) {
            getData(action, page);
        } else {
            category.clear();
            page = 1;
            isLastPage = false;
            getData(action, page);
        }
        return rootView;
    }


    /**
     * Adapter-facing list of image entries; setData clears and refills it in place rather than
     * replacing it.
     */
    List<com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem.Festival> festivals = new ArrayList<>();
    private void getData(String action, int page) {

        progressBar.setVisibility(View.VISIBLE);

        // Always requests the field page; onResponse increments it after a successful load.
        API.getClient(utility.BASE_URL).getHanumanWallpaper(action, this.page).enqueue(new Callback<WallpaperDataItem>() {
            @Override
            public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // Cleared before the body is read, so if body() is null the
                    // NullPointerException lands in the catch with the flags already reset.
                    isLoading = false;

                    // A status other than "Success" changes nothing, so the same page is fetched
                    // again on the next scroll to the bottom.
                    if (response.body().getStatus().equals("Success")) {
                        if (MainWallpaper.this.page == 1) {
                            category = response.body().getWallpapers();
                        } else {
                            category.addAll(response.body().getWallpapers());
                        }

                        // Called while page still holds the page just received, which setData uses
                        // to choose between creating and notifying the adapter.
                        setData(category);

                        int count = response.body().getCount();
                        // count / 10 truncates. With 9 items TOTAL_PAGES is 0, so isLastPage is
                        // set after page 1. With 40 items it is 4, so pages 1 through 5 are
                        // requested before paging stops.
                        TOTAL_PAGES = count / 10;

                        if (MainWallpaper.this.page <= TOTAL_PAGES) {
                            MainWallpaper.this.page = MainWallpaper.this.page + 1;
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
                refreshlayout.setRefreshing(false);
                isLoading = false;
            }
        });

    }

    /**
     * Copies only id and image avatar from each accumulated wallpaper into the festival item type
     * the adapter takes. It rebuilds the full list each time so adapter positions line up with
     * category.
     */
    private void setData(List<WallpaperDataItem.Wallpaper> movieArrayList) {

        festivals.clear();

        for (WallpaperDataItem.Wallpaper item : movieArrayList) {
            com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem.Festival wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem.Festival();
            wallpaper.setId(item.getId());
            wallpaper.setImgavatar(item.getImgavatar());
            festivals.add(wallpaper);
        }

        // On page 1 a new three-column GridLayoutManager and adapter are installed, which also
        // discards the previous adapter after a refresh; later pages only trigger
        // notifyDataSetChanged.
        if (page == 1) {
            grid = new GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterWallpaper(requireActivity(), festivals);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }

    }





    /**
     * Fills the shared static list utility.categoryWah with every loaded wallpaper, starts
     * ImageViewFullWallpaper with the tapped position as pos, mode 0 and where 2, and then applies
     * the custom enter and exit animations. The list is filled before startActivity runs; any
     * exception, such as a detached fragment, is printed and the tap is ignored.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {


            Intent intent = new Intent(requireContext(), ImageViewFullWallpaper.class);

            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 2);


            utility.categoryWah.clear();

            for (WallpaperDataItem.Wallpaper item : category) {
                com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem.Festival wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem.Festival();
                wallpaper.setId(item.getId());
                wallpaper.setImgavatar(item.getImgavatar());
                utility.categoryWah.add(wallpaper);
            }


            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the spinner explicitly, then resets to page 1 so the response replaces the list and
     * builds a fresh adapter.
     */
    @Override
    public void onRefresh() {
        refreshlayout.setRefreshing(true);
        if (category != null) {
            page = 1;
            isLastPage = false;
            getData(action, page);
        } else {
            page = 1;
            getData(action, page);
        }
    }
}
