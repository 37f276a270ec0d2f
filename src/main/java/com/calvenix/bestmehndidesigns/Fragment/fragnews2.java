/*
 * Shows a paged list of blog text items requested with the fixed "Temple" value, in a one-column
 * staggered grid inside a nested scroll view. The initial load when the view is created, a scroll
 * to the bottom, swipe-to-refresh and the retry button of the no-internet dialog all go through
 * getData, with isLoading blocking overlapping requests and isLastPage ending paging. The callback
 * replaces the list for page 1, appends later pages, hands the list to setData and advances page
 * from the returned count. A tapped row copies the list into utility.categoryBlh and opens
 * MainActivity2 with its position.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import static com.calvenix.bestmehndidesigns.util.utility.BASE_URL;
import static com.calvenix.bestmehndidesigns.util.utility.appid;
import static com.calvenix.bestmehndidesigns.util.utility.isInternetAvailable;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.BlogAdopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragnews2 extends Fragment implements BlogAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {



    StaggeredGridLayoutManager grid;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshlayout;
    private String id_2, action, name, eng;
    private NestedScrollView ns;

    private boolean hasreachbottom = false;
    private BlogAdopter adop1;

    /**
     * Each caller sets this before getData and both network callbacks clear it, which keeps
     * requests from overlapping.
     */
    private boolean isLoading = false;
    /**
     * Stays null until the first successful response; page 1 replaces the reference and later
     * pages append into that same list object.
     */
    private List<BlogItem.lyricstext> category = null;

    /**
     * Becomes true when page has moved past TOTAL_PAGES; a refresh, a retry or a new view resets
     * it.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    /**
     * Next page to request, counted from 1, and advanced only after a Success response.
     */
    private int page = 1;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_news1, container, false);
        recyclerView = v.findViewById(R.id.recycleview);

        refreshlayout = v.findViewById(R.id.refreshlayout);
        progressBar = v.findViewById(R.id.load_video7);
        ns = v.findViewById(R.id.ns);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // id_2 is passed to getData but only logged there; action is the first argument of the
        // request.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "blogText";
        // load the next page once the scroll view reaches its bottom
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom edge is visible when the child's bottom is no lower than visible
                // height plus scroll offset, e.g. 1500 <= 600 + 900 triggers.
                if (v.getChildAt(0).getBottom() <= v.getHeight() + scrollY) {
                    // Posting with delay 0 defers the check to a later main-loop pass; repeated
                    // scroll events are held back by the isLoading test, not by the post.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }
            }
        });
        // A list that is still held means this fragment instance outlived its earlier view, so the
        // else branch empties it and restarts at page 1.
        if (category == null) {
            if (isInternetAvailable(requireContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                // No request is made offline; the dialog's retry button starts it later.
                noInternet();
            }

        }
        else {

            if (isInternetAvailable(requireContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            }

            else
            {
                noInternet();
            }
        }
        return v;
    }
    /**
     * page1 picks replace or append; how far paging has got is tracked in the field page, not in
     * page1.
     */
    private void getData(String action, final String id, final int page1) {

        progressBar.setVisibility(View.VISIBLE);
        Log.i("hjjj", id);
        // The request carries action, page1, appid and "Temple"; id is not sent.
        Call<BlogItem> call = API.getClient(BASE_URL).getImage160(action,page1,appid,"Temple");
        call.enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {

                    // Spinner, flag and refresh indicator are reset first, so even a failing
                    // status check leaves them reset.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // A non-Success status keeps list and page as they are, so the next bottom
                    // scroll repeats the same page; a missing body throws into the catch.
                    if (response.body().getStatus().equals("Success")) {
                        if(page1==1) {
                            category = response.body().getLyricstext();
                        }
                        else {
                            category.addAll(response.body().getLyricstext());
                        }
                        setData(category);

                        int c = response.body().getCount();
                        // the server returns 10 items per page
                        TOTAL_PAGES = c / 10;
                        // A count of 35 gives TOTAL_PAGES 3: page rises 1, 2, 3, 4 over three
                        // responses, and the fourth sees 4 > 3 and sets isLastPage.
                        if (page <= TOTAL_PAGES) {

                            page++;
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
                Log.d("response1", t.toString());

                // page is unchanged on failure, so the next trigger asks for the same page again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }

        });
    }

    private void setData(List<BlogItem.lyricstext> category) {

        // Up to 10 items (the first page) builds a new layout manager and adapter; more items only
        // notifies the adapter already set, e.g. 20 after page 2.
        if (category.size() < 11) {// create a single-column grid layout manager

            grid = new StaggeredGridLayoutManager(1, 1);
            grid.setSpanCount(1);

            recyclerView.setLayoutManager(grid);

            // create the adapter and set it to the recycler view.
            adop1 = new BlogAdopter(requireContext(), category);
            recyclerView.setAdapter(adop1);


            // Each new adapter gets this fragment as listener so taps reach itemclickme2.
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }

    }

    private void ShowSnackbar(String msg) {
        // Shows msg as a long Toast.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void itemclickme2(View v, final int position) {
        try {
            Intent i = new Intent(requireActivity(), MainActivity2.class);
            i.putExtra("pos", position);

            // Copying in order keeps index position in categoryBlh pointing at the same item as in
            // category.
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            // requireActivity throws IllegalStateException when detached; the catch just prints
            // it.
            e.printStackTrace();

        }


    }

    /**
     * Builds the no_internet dialog; its yes button rechecks connectivity and reloads.
     */
    private void noInternet() {
        AlertDialog.Builder al = new AlertDialog.Builder(requireContext());
        final AlertDialog alert = al.create();
        alert.setCancelable(true);
        View v2 = getLayoutInflater().inflate(R.layout.no_internet, null);
        alert.setView(v2);

        Button btn_yes = v2.findViewById(R.id.btn_yes);
        final Button btn_no = v2.findViewById(R.id.btn_no);
        final TextView t = v2.findViewById(R.id.txt1);
        // The window exists after create; the transparent background lets the inflated layout draw
        // its own edges.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While still offline a fresh dialog is shown and this one is dismissed below, so
                // one stays on screen.
                if (isInternetAvailable(requireActivity())) {

                    refreshlayout.setRefreshing(true);
                    if(category != null) {
                        Log.i("hhhhh",id_2+page+action);
                        // The list is not cleared here; the page-1 response replaces the
                        // reference.
                        page =1;
                        isLastPage = false;
                        if(!isLoading) {

                            isLoading=true;
                            getData(action,id_2,page);
                        }

                    }
                    else
                    {
                        if(!isLoading) {

                            isLoading=true;
                            getData(action,id_2,page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();

                }
                alert.dismiss();
            }
        });


        // A dialog shown during activity finish can throw a window token error, so it is skipped
        // then.
        if (!requireActivity().isFinishing())
            alert.show();
    }

    @Override
    public void onRefresh() {

        // Offline, the swipe only stops its indicator and nothing is requested.
        if (isInternetAvailable(requireActivity())) {

            refreshlayout.setRefreshing(true);
            if(category != null) {
                Log.i("hhhhh",id_2+page+action);
                page =1;
                isLastPage = false;
                // When a request is already running, this refresh is skipped and that request's
                // callback stops the indicator.
                if(!isLoading) {

                    isLoading=true;
                    getData(action,id_2,1);
                }

            }
            else
            {
                if(!isLoading) {

                    isLoading=true;
                    getData(action,id_2,page);
                }
            }
        } else {
            refreshlayout.setRefreshing(false);

        }

    }
}
