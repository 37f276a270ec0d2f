/*
 * Shows a two-column grid of images loaded page by page from the server through Retrofit, with
 * pull-to-refresh and infinite scrolling. onCreateView wires the refresh layout and a scroll
 * listener that calls getData when the NestedScrollView reaches its bottom. getData enqueues a
 * request for the current page; on success it replaces or extends category, rebuilds the adapter
 * list through setData, then advances page or marks the last page. The fields page, isLoading,
 * isLastPage and category are shared by the scroll listener, the Retrofit callbacks (delivered on
 * the main thread on Android) and onRefresh. Tapping an item copies every loaded image into
 * utility.categoryImh and opens ImageViewFullScreen.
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

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainStatus extends Fragment implements AdopterImages.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    /**
     * Images accumulated across all loaded pages; it stays null until the first successful
     * response.
     */
    private List<StatusDataItem.Wallpaper> category = null;
    private List<WallpaperDataItem.Category> category1 = null;
    private ProgressBar progressBar;
    GridLayoutManager grid;
    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int page = 1;
    /**
     * Blocks duplicate requests while scrolling; it is set only by the scroll listener and cleared
     * by both callbacks.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    private SwipeRefreshLayout refreshlayout;
    private AdopterImages adop1;
    private String action;
    private NestedScrollView nestedScroll;
    /**
     * The list the adapter holds. It is cleared and refilled in place, so the adapter keeps the
     * same reference and notifyDataSetChanged is enough for later pages.
     */
    List<com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem.Festival> festivalList=new ArrayList<>();

    public MainStatus() { }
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
        refreshlayout.setColorSchemeColors(Color.BLUE,
                Color.RED,
                Color.GREEN);
        action="hanumanimages";
        nestedScroll=rootView.findViewById(R.id.nestedscroll);
        // Fires at the bottom of the scroll: for example, with a child bottom of 2000, a view
        // height of 800 and scrollY 1200, 2000 <= 2000 triggers a load. The zero-delay post defers
        // the isLoading check to a later turn of the message loop.
        nestedScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldscrollX, oldscrollY) -> {
            if(v.getChildAt(0).getBottom()<=nestedScroll.getHeight()+scrollY)
            {
                new Handler().postDelayed(() -> {
                    if(!isLoading && !isLastPage)
                    {
                        isLoading=true;
                        getData(action,page);

                    }
                },0);
            }
        });
        // category survives when the view is re-created for the same fragment instance, so it is
        // cleared and paging restarts from page 1.
        if (category == null) {
            getData(action,page);
        } else {
            category.clear();
            page = 1;
            isLastPage = false;
            getData(action,page);

        }
        return rootView;
    }
    /**
     * The page sent is read from the field page when the call is made.
     */
    private void getData(String action,int page1) {
        progressBar.setVisibility(View.VISIBLE);
        com.calvenix.bestmehndidesigns.util.APIInterface apiService = API.getClient(utility.BASE_URL);
        Call<StatusDataItem> call = apiService.getHanumanStatus(action,page);
        call.enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                try {
                    // Flags are reset before the body is parsed; a null body throws, and the catch
                    // then only hides the progress bar.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        // page still holds the page just loaded, so 1 replaces the list and any
                        // later page appends to it.
                        if (page == 1) {
                            category = response.body().getWallpapers();
                        } else {
                            category.addAll(response.body().getWallpapers());
                        }

                        setData(category);
                        int total = response.body().getCount();
                        // Integer division by 10. For example, a count of 25 gives 2: page 1 moves
                        // to 2, page 2 moves to 3, and after page 3 loads (3 > 2) isLastPage is
                        // set while page stays at 3.
                        TOTAL_PAGES = total / 10;
                        if (page <= TOTAL_PAGES) {
                            page = page + 1;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception ignored) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Clearing isLoading lets the next scroll to the bottom retry the same page.
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }
    /**
     * Rebuilds festivalList from the whole accumulated list, copying only id and image into each
     * Festival. It runs before page is advanced, so page == 1 here means the first page (or a
     * refresh) and a new layout manager and adapter are created.
     */
    private void setData(List<StatusDataItem.Wallpaper> statusitemlist) {
        festivalList.clear();
        for(StatusDataItem.Wallpaper engine: statusitemlist)
        {
            com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem.Festival festival=new com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem.Festival();
            festival.setId(engine.getId());
            festival.setImgavatar(engine.getImgavatar());
            festivalList.add(festival);
        }
        if(page==1)
        {
            grid = new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterImages(requireActivity(),festivalList);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        }
        else
        {
            adop1.notifyDataSetChanged();
        }
    }
    @Override
    public void itemclickme2(View view, final int position) {
        try {
            // position indexes utility.categoryImh, which is refilled below from all loaded pages
            // in the same order as the grid. The viewer also receives "mode" 0 and "where" 2.
            Intent intent = new Intent(requireContext(), ImageViewFullScreen.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 2);
            utility.categoryImh.clear();
            for(StatusDataItem.Wallpaper engine: category)
            {
                com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem.Festival festival=new com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem.Festival();
                festival.setId(engine.getId());
                festival.setImgavatar(engine.getImgavatar());
                utility.categoryImh.add(festival);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Replaces the default transition with enter_activity and exit_activity; it must
            // follow startActivity to take effect.
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRefresh() {
        // Both branches reset page to 1 and reload it. When category is null no response has
        // succeeded yet, so isLastPage is still false and needs no reset. The spinner is stopped
        // by either callback.
        refreshlayout.setRefreshing(true);
        if (category != null) {
            page = 1;
            isLastPage = false;
            getData(action,1);
        } else {
            page=1;
            getData(action,1);

        }

    }
}
