/*
 * Shows a three-column grid of short video thumbnails loaded page by page with the "hanumanreels"
 * action, and opens the short-video player at a tapped item. onCreateView prepares the views and
 * loads page 1. Each Retrofit response is stored in or appended to category, turned into status
 * items by setData, and then page is advanced or isLastPage is set. Scrolling to the bottom of the
 * NestedScrollView and pull-to-refresh both feed back into getData. Later pages are reported to
 * the adapter as an inserted range rather than a full change.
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

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterVideos;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mainreels extends Fragment implements AdopterVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    GridLayoutManager grid;
    /**
     * Items from all loaded pages, in server order; null before the first successful response.
     */
    private List<ReelsDataItem.Wallpaper> category = null;
    private List<ReelsDataItem.Category> category1 = null;
    /**
     * page is the next page to request, counting from 1; TOTAL_PAGES comes from the last
     * successful response's count.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * Raised only by the scroll trigger and lowered by both callbacks, so scrolling does not start
     * a second request while one is pending.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String action;
    private NestedScrollView scrollView;

    private AdopterVideos adop1;


    public Mainreels() {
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

        action = "hanumanreels";

        scrollView = rootView.findViewById(R.id.nestedscroll);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nsv, scrollX, scrollY, scrollX1, scrollY1) -> {

            // Bottom detection: a child bottom of 1500 with height 600 triggers once scrollY
            // reaches 900.
            if (nsv.getChildAt(0).getBottom() <= scrollView.getHeight() + scrollY) {
                //scroll view is at bottom
                new Handler().postDelayed(() -> {

                    // The posted runnable rechecks the flags, so a burst of scroll events at the
                    // bottom produces one request.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action, page);
                    }
                }, 0);
            }
        });


        // If category survived from an earlier view, it is cleared and page and isLastPage are
        // reset, so the new RecyclerView is built from page 1.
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
     * List given to the adapter; setData clears and refills this same instance on each response.
     */
    List<com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus> statuses = new ArrayList<>();

    private void getData(String action, int page) {

        progressBar.setVisibility(View.VISIBLE);

        // The request carries the field page, which the success path advances.
        API.getClient(utility.BASE_URL).getHanumanReels(action, this.page).enqueue(new Callback<ReelsDataItem>() {
            @Override
            public void onResponse(Call<ReelsDataItem> call, Response<ReelsDataItem> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    // Reset before the body is touched, so a null body, whose exception the catch
                    // swallows, cannot leave isLoading stuck true.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                    // If the status is anything but "Success", page stays put and a later scroll
                    // retries it.
                    if (response.body().getStatus().equals("Success")) {
                        if (Mainreels.this.page == 1) {
                            category = response.body().getWallpapers();
                        } else {
                            category.addAll(response.body().getWallpapers());
                        }

                        // Runs before page is incremented, since setData compares page with 1 to
                        // pick the adapter path.
                        setData(category);

                        int count = response.body().getCount();
                        // Truncating division: a count of 10 gives 1, so page 1 advances to 2 and
                        // the response for page 2 sets isLastPage. A count of 0 stops after page
                        // 1.
                        TOTAL_PAGES = count / 10;

                        if (Mainreels.this.page <= TOTAL_PAGES) {
                            Mainreels.this.page = Mainreels.this.page + 1;
                        } else {
                            isLastPage = true;
                        }
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ReelsDataItem> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });

    }

    /**
     * Rebuilds the status list from all accumulated items, copying id, thumbnail and video, so
     * adapter positions match category.
     */
    private void setData(List<ReelsDataItem.Wallpaper> movieArrayList) {

        // Captured before clearing because the rebuilt list only grows at its end. Going from 10
        // to 20 items gives oldSize 10 and an inserted range of 10 items starting at index 10.
        int oldSize = statuses.size();
        statuses.clear();

        for (ReelsDataItem.Wallpaper videoVids : movieArrayList) {
            com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus();
            wallpaper.setId(videoVids.getId());
            wallpaper.setStatusthumb(videoVids.getStatusthumb());
            wallpaper.setStatusvideo(videoVids.getStatusvideo());
            statuses.add(wallpaper);
        }

        // Page 1 installs a new three-column grid and adapter, which also covers a refresh; any
        // later page only reports the appended range.
        if (page == 1) {
            grid = new GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false);
            grid.setSpanCount(3);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterVideos(requireActivity(), statuses);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyItemRangeInserted(oldSize, statuses.size() - oldSize);
        }

    }


    /**
     * Copies all loaded items into the shared static list utility.categorySvh, starts ShortVideo
     * with the tapped position as pos and where 2, and then applies the enter and exit animations.
     * Exceptions are printed and the tap is ignored.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {


            Intent intent = new Intent(requireContext(), ShortVideo.class);

            intent.putExtra("pos", position);
            intent.putExtra("where", 2);


            utility.categorySvh.clear();

            for (ReelsDataItem.Wallpaper item : category) {
                com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus wallpaper = new com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus();
                wallpaper.setId(item.getId());
                wallpaper.setStatusthumb(item.getStatusthumb());
                wallpaper.setStatusvideo(item.getStatusvideo());
                utility.categorySvh.add(wallpaper);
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
     * Shows the spinner, resets to page 1 and refetches, so the first response replaces category
     * and rebuilds the adapter.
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
