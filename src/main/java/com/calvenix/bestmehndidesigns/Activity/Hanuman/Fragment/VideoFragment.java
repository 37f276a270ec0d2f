/*
 * Lists the videos of one category in a single-column grid and loads further pages from the server
 * as the user scrolls to the bottom. onCreateView wires the views and the scroll listener and
 * starts the first request. getData fetches the current page and, on success, stores the videos in
 * category and calls setData to build or refresh the adapter; it then advances page or marks the
 * last page. The fields page, isLoading and isLastPage are shared by the scroll listener,
 * swipe-to-refresh, the retry dialog and the response callback. Tapping a video stores the list in
 * utility.categoryYvh and opens Read_Activity at that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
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

public class VideoFragment extends Fragment implements AdopterHomeVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Starts as an empty list rather than null. A page-1 response replaces it with the returned
     * list, and later pages are appended to it.
     */
    private List<VideoDataItem.VideoBhajan> category = new ArrayList<>();
    private AdopterHomeVideos adop1;
    private GridLayoutManager hlay;
    private String catid;
    private Boolean flag = true;
    /**
     * page is the next page to request: it starts at 1 and is raised only after a successful
     * response. TOTAL_PAGES is the server count divided by 10 with integer division.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * isLoading is set only by the scroll listener before it fetches, and both callbacks clear it.
     * This keeps repeated bottom-of-list scroll events from stacking up requests; isLastPage stops
     * them once paging ends.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private ProgressBar progressBar;
    private String action;
    private NestedScrollView ns;
    private List<String> wet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Hides the soft keyboard for the window that view is attached to, using the input method
     * service obtained from context.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
        View ll = view.findViewById(R.id.include2);
        // The included block of the shared layout is hidden for the video list.
        ll.setVisibility(View.GONE);
        // The fragment must be created with an arguments bundle holding catid; with no arguments
        // bundle this call throws.
        catid = getArguments().getString("catid");
        ns.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True once the scroll position reaches the bottom of the scroll view's single child,
            // that is, when the end of the loaded list is on screen.
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                // fetch the next page for endless scrolling
                new Handler().postDelayed(() -> {
                    // This check runs on a later pass of the main thread's queue. Both flags are
                    // read again there, so a pending request or a finished paging run prevents
                    // another fetch.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action);
                    }

                }, 0);
            }
        });
        /* ---------------Set Lisiner on Swipe Refresh Layout---------- */
        refreshlayout.setOnRefreshListener(this);
        /* ---------------Set color on Swipe Refresh layout */
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        action = "hanumanvideoscat";
        /* ---------------Method Check Internet Work or Not---------- */
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                /* ---------------Get Data From Server-------------- */
                getData(action);
            } else
                /* ------------No-Internet dialog------------ */
                noInternet();
        } else {
            if (utility.isInternetAvailable(getContext())) {
                /* ---------------Clear Available Data Stored in Category */
                category.clear();
                page = 1;
                isLastPage = false;
                getData(action);
            } else
                /* ------------No-Internet dialog------------ */
                noInternet();
        }


        return view;
    }


    /* ---------------Fetch Data from Fragement */
    private void getData(String action) {
        // Only the hanumanvideoscat action issues a request. Any other value returns without doing
        // anything, and the progress bar is left unchanged.
        if (action.equals("hanumanvideoscat")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getHanumanFragment(action, ""+catid, page).enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, Response<VideoDataItem> response) {
                    // Flags and indicators are reset before the body is read. A null body
                    // therefore throws into the catch below with loading already cleared.
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        // The first video's id is logged only when the page is not empty, which
                        // avoids an index error on an empty result.
                        if (!response.body().getBhajanvideo().isEmpty())
                        Log.d("response", "" + response.body().getBhajanvideo().get(0).getVideoId());
                        if (response.body().getStatus().equals("Success")) {
                            // setData runs before page is advanced, so its page == 1 check still
                            // means this was the first page and a fresh adapter is needed.
                            if (page == 1) {
                                category = response.body().getBhajanvideo();
                            } else
                                category.addAll(response.body().getBhajanvideo());
                            setData(category);
                            int count = response.body().getCount();
                            // Example: count 30 gives TOTAL_PAGES 3. Pages 1, 2 and 3 each advance
                            // page, reaching 4. The fourth response finds 4 > 3 and sets
                            // isLastPage.
                            TOTAL_PAGES = count / 10;
                            if (page <= TOTAL_PAGES)
                                page++;
                            else
                                isLastPage = true;
                        }
                    } catch (Exception e) {
                        // A response that cannot be read leaves the list and page unchanged; the
                        // error is logged and the progress bar hidden.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    // On failure the page counter is kept, so the next scroll or refresh asks for
                    // the same page again.
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
    }
    /* Set Data From Fetch Data */
    private void setData(List<VideoDataItem.VideoBhajan> category) {
        // Page 1 builds a one-column vertical grid and a new adapter over the list. Later pages
        // only notify the existing adapter after addAll has extended the list.
        if (page ==1) {
            hlay = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(hlay);
            adop1 = new AdopterHomeVideos(getContext(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void ShowSnackbar(String Text_to_show) {
        /* ---------------------------Toast---------------------- */
        Toast.makeText(getContext(), Text_to_show, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void itemclickme2(View view, int position) {
        try {
            // Read_Activity gets the list through the static utility.categoryYvh, set before the
            // activity starts. It also receives the tapped position and a fixed mode1 of 0.
            utility.categoryYvh = category;
            Intent inent = new Intent(requireContext(), Read_Activity.class);
            inent.putExtra("position",  position);
            inent.putExtra("mode1", 0);
            startActivity(inent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            // Paging restarts at page 1 without clearing the list. The page-1 response replaces
            // category and setData installs a new adapter. Both branches of the null check issue
            // the same request.
            page = 1;
            isLastPage = false;
            refreshlayout.setRefreshing(true);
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

    private void noInternet()
    {
        // Builds a cancelable dialog around the no_internet layout with a transparent window
        // background. Only its yes button gets a click handler.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(view);
        Button btnyes = (Button)view.findViewById(R.id.btn_yes);
        Button btnno = (Button)view.findViewById(R.id.btn_no);
        TextView textview=view.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry here keeps the current page and list and simply fetches again. When still
                // offline, it opens a new dialog. Either way the current dialog is dismissed.
                if (utility.isInternetAvailable(getContext())) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        getData(action);
                    } else {
                        getData(action);
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                  noInternet();
                }
                alertDialog.dismiss();
            }
        });
        // The dialog is shown only while the host activity is not finishing.
        if (requireActivity() != null && !requireActivity().isFinishing()) {
            alertDialog.show();
        }
    }
}
