/*
 * Shows a paged list of lyrics fetched with action "blogText" and the "daily" argument. It loads
 * the next page when the NestedScrollView reaches its bottom, and restarts from page 1 on
 * swipe-to-refresh or on the no-internet dialog's retry. Every load goes through getData, guarded
 * by isLoading so only one request runs at a time. A response replaces category for page 1 or
 * appends to it otherwise, then setData builds or refreshes the KirtanAdop1 adapter. Tapping a row
 * copies the whole list into utility.categoryBlh and opens MainActivity2 at that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Kirtan.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.Activity.Kirtan.Adop.KirtanAdop1;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends Fragment implements KirtanAdop1.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recyclerView;
    private KirtanAdop1 adop1;
    private NestedScrollView ns;
    /**
     * Stays null until the first successful page arrives. From then on the adapter holds this same
     * list object, so appending to it and notifying the adapter updates the rows.
     */
    private List<BlogItem.lyricstext> category = null;
    /**
     * Next page to request; it advances only inside a successful response.
     */
    private int page = 1;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    private boolean isLoading = false;
    StaggeredGridLayoutManager grid;
    private ProgressBar progressBar;
    private String sectionId, action;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_news1, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        refreshlayout = v.findViewById(R.id.refreshlayout);
        progressBar = v.findViewById(R.id.load_video7);
        ns = v.findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        sectionId = "7";
        action = "blogText";
        // diff is how far the content's bottom edge lies below the visible area. With a child
        // bottom of 2000, a view height of 800 and a scrollY of 1200 it is 0, so a load is
        // triggered.
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = v1.getChildAt(0);
            int diff = (view.getBottom() - (ns.getHeight() + scrollY));

            if (diff <= 0) {
                // The guard runs in a posted Runnable, after the current scroll callback ends.
                // Repeated callbacks at the bottom still start at most one request while isLoading
                // is set.
                new Handler().postDelayed((Runnable) () -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action, page);
                    }
                }, 0L);
            }
        });
        // category is null on the first view creation. If the view is recreated while this
        // instance still holds data, the list is emptied and paging restarts at page 1.
        if (category == null) {
            if (utility.isInternetAvailable(requireContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
        }
        return v;
    }
    private void getData(String action, final int page1) {

        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getImage160(action,page1,utility.appid,"daily").enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, retrofit2.Response<BlogItem> response) {
                try {
                progressBar.setVisibility(View.GONE);
                // isLoading and the refresh spinner are reset before the body is read, so a
                // missing body or a non-Success status still lets the next scroll or refresh fetch
                // again.
                isLoading = false;
                refreshlayout.setRefreshing(false);
                if (response.body().getStatus().equals("Success")) {
                    if (page1 == 1) {
                        category = response.body().getLyricstext();
                    } else category.addAll(response.body().getLyricstext());
                        setData(category);

                    int count = response.body().getCount();
                    // Integer division: a count of 25 gives TOTAL_PAGES 2. Over two responses page
                    // moves from 1 to 2 to 3; the response for page 3 finds 3 > 2 and sets
                    // isLastPage, which stops further scroll loads.
                    TOTAL_PAGES = count / 10;
                    if (page <= TOTAL_PAGES) {
                        page += 1;
                    } else {
                        isLastPage = true;
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BlogItem> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }



    private void setData(List<BlogItem.lyricstext> article) {
        // TOTAL_PAGES assumes 10 items per page, so a list of at most 10 means page 1 just
        // replaced category. A new one-column staggered grid and adapter are installed for it.
        // Larger lists were appended to the adapter's own list and only need a refresh.
        if (article.size() < 11) {
            grid = new StaggeredGridLayoutManager(1, 1);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new KirtanAdop1(requireContext(), article, "0");
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();

        }
    }

    @Override
    public void itemclickme2(View v, int pos) {
        try {
            Intent intent = new Intent(requireActivity(), MainActivity2.class);
            intent.putExtra("pos", pos);
            // The current items are copied into the shared utility.categoryBlh before launch, and
            // pos indexes that list in the same order.
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    private void noInternet() {


        // Offers a retry button. On tap it re-checks connectivity and either restarts from page 1
        // or opens a fresh dialog, dismissing this one either way.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_yes);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btn_yes.setOnClickListener(view -> {
            if (utility.isInternetAvailable(requireActivity())) {
                refreshlayout.setRefreshing(true);
                if (category != null) {
                    Log.i("hhhhh", sectionId + page + action);
                    page = 1;
                    isLastPage = false;
                }
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                refreshlayout.setRefreshing(false);
                noInternet();
            }
            dialog.dismiss();
        });
        // Showing a dialog for a finishing activity fails, so the dialog is skipped in that case.
        if (!requireActivity().isFinishing())
            dialog.show();
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            // When category is null no page has succeeded yet, so page is still 1 and needs no
            // reset.
            if (category != null) {
                Log.i("hhhhh", sectionId + page + action);
                page = 1;
                isLastPage = false;
            }
            if (!isLoading) {
                isLoading = true;
                getData(action, page);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

}
