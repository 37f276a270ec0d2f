/*
 * Shows a vertically scrolling list of videos fetched page by page from the server with the
 * "hanumanvideos" action, and opens a reader screen for a tapped item. onCreateView wires the
 * views and starts the first load. getData enqueues a Retrofit call whose callback merges the page
 * into category, hands it to setData to rebuild the adapter's list, then advances page or sets
 * isLastPage. The scroll listener and the pull-to-refresh callback both reenter getData, and both
 * the success and failure callbacks clear isLoading.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterHomeVideos;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainVideo extends Fragment implements AdopterHomeVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    LinearLayoutManager grid;
    /**
     * Accumulated items from every page loaded so far. It is null until the first successful
     * response, then replaced on page 1 and appended to on later pages.
     */
    private List<VideoDataItem.Wallpaper> category = null;
    private List<VideoDataItem.Category> category1 = null;
    /**
     * page is the next page to request, starting at 1; TOTAL_PAGES is derived from the server's
     * count on each successful response.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * Set only by the scroll trigger and cleared by both callbacks, so the scroll trigger does not
     * start another request until a callback has run.
     */
    private boolean isLoading = false;
    /**
     * Set once a response shows page has passed TOTAL_PAGES; reset by refresh or view recreation.
     */
    private boolean isLastPage = false;
    private String action;
    private NestedScrollView scrollView;

    private AdopterHomeVideos adop1;


    public MainVideo() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = rootView.findViewById(R.id.recycleview);
        refreshlayout = rootView.findViewById(R.id.refreshlayout);
        progressBar = rootView.findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        action = "hanumanvideos";

        scrollView = rootView.findViewById(R.id.nestedscroll);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nsv, scrollX, scrollY, scrollX1, scrollY1) -> {

            // The view is at its end when the child's bottom edge fits within the visible height
            // plus the scroll offset. For example, child bottom 2000, height 800 and scrollY 1200
            // give 2000 <= 2000 and trigger a load.
            if (nsv.getChildAt(0).getBottom() <= scrollView.getHeight() + scrollY) {
                //scroll view is at bottom
                new Handler().postDelayed(() -> {

                    // Posting with zero delay runs this check on a later message-loop turn, and
                    // the guard stops repeated scroll events at the bottom from firing duplicate
                    // requests.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action, page);
                    }
                }, 0);
            }
        });


        // When the view is recreated for a fragment that already holds data, the old items are
        // cleared and paging restarts at page 1 so the first response rebuilds the adapter.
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
     * Display list passed to the adapter; setData clears and refills this same instance on every
     * response rather than replacing it.
     */
    List<com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem.VideoBhajan> bhajans = new ArrayList<>();

    /**
     * The request is built from the field this.page, which the response handler advances after
     * each successful load.
     */
    private void getData(String action, int page) {

        progressBar.setVisibility(View.VISIBLE);

        API.getClient(utility.BASE_URL).getHanumanVideo(action, this.page).enqueue(new Callback<VideoDataItem>() {
            @Override
            public void onResponse(Call<VideoDataItem> call, Response<VideoDataItem> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    // These resets run first, so a later exception, such as a null body from a
                    // non-2xx response, still leaves loading and refresh state cleared; the catch
                    // block only hides the progress bar.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                    // Any other status leaves the list and page unchanged, so the next scroll to
                    // the bottom asks for the same page again.
                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list, covering both the first load and a refresh;
                        // later pages append in order.
                        if (MainVideo.this.page == 1) {
                            category = response.body().getWallpapers();
                        } else {
                            category.addAll(response.body().getWallpapers());
                        }

                        // setData must run before page is advanced, because it reads page to
                        // decide between building a new adapter (page 1) and notifying the
                        // existing one.
                        setData(category);

                        int count = response.body().getCount();
                        // Integer division by ten: a count of 25 gives TOTAL_PAGES 2, so page goes
                        // 1 to 2 to 3, and the response for page 3 finds 3 > 2 and sets
                        // isLastPage. A count of 0 ends paging after the first response.
                        TOTAL_PAGES = count / 10;

                        if (MainVideo.this.page <= TOTAL_PAGES) {
                            MainVideo.this.page = MainVideo.this.page + 1;
                        } else {
                            isLastPage = true;
                        }
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<VideoDataItem> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });

    }

    /**
     * Rebuilds the whole display list from every accumulated item, copying id, video id, singer
     * and title into the bhajan item type the adapter takes, so adapter positions match indices in
     * category.
     */
    private void setData(List<VideoDataItem.Wallpaper> movieArrayList) {


        bhajans.clear();

        for (VideoDataItem.Wallpaper videoVids : movieArrayList) {
            com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem.VideoBhajan wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem.VideoBhajan();
            wallpaper.setId(videoVids.getId());
            wallpaper.setVideoId(videoVids.getVideoId());
            wallpaper.setSingerName(videoVids.getSingerName());
            wallpaper.setLyricsTitle(videoVids.getLyricsTitle());
            bhajans.add(wallpaper);
        }

        // page still holds the page just loaded here. On page 1 a fresh layout manager and adapter
        // replace any old ones; otherwise the existing adapter is told its whole data set changed.
        if (page == 1) {
            grid = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterHomeVideos(requireContext(), bhajans);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }

    }





    /**
     * Copies every loaded item into the shared static list utility.categoryYvh, then starts
     * Read_Activity with the tapped position and mode1 0; the position indexes that list because
     * it mirrors category in the same order. Exceptions, such as requireContext on a detached
     * fragment, are printed and the tap is dropped.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {
            utility.categoryYvh.clear();

            for (VideoDataItem.Wallpaper item : category) {
                com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem.VideoBhajan wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem.VideoBhajan();
                wallpaper.setId(item.getId());
                wallpaper.setVideoId(item.getVideoId());
                wallpaper.setLyricsTitle(item.getLyricsTitle());
                wallpaper.setSingerName(item.getSingerName());
                utility.categoryYvh.add(wallpaper);
            }
            Intent intent = new Intent(requireContext(), Read_Activity.class);
            intent.putExtra("position", position);
            intent.putExtra("mode1", 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Restarts paging at page 1 so the response replaces category and rebuilds the adapter; either
     * callback stops the refresh spinner.
     */
    @Override
    public void onRefresh() {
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
