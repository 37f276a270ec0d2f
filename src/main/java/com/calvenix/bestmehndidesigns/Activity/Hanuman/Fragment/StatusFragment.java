/*
 * Shows a paged grid of status images for one category, fetched from the server with Retrofit and
 * extended as the user scrolls. onCreateView wires the views and starts the first fetch. getData
 * requests the current page and, on success, stores the items in category and calls setData, which
 * builds the grid and adapter on page 1 and only refreshes it on later pages. The fields page,
 * isLoading and isLastPage are shared by the scroll listener, swipe-to-refresh, the retry dialog
 * and the response callback, and they decide what the next request asks for. A tapped image opens
 * a full-screen viewer that reads the list from a static field on utility.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusFragment extends Fragment implements AdopterImages.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Items from every page loaded so far. It stays null until the first successful response,
     * which replaces it, and later pages are appended to that same list.
     */
    private List<StatusDataItem.Festival> category = null;
    private boolean hasreachbottom = false;
    private AdopterImages adop1;
    private LinearLayout neww,popul;
    private String catid;
    private Boolean flag = true;
    private NestedScrollView nestedScrollView;
    StaggeredGridLayoutManager grid;
    /**
     * page is the next page to request: it starts at 1 and is raised only after a successful
     * response. TOTAL_PAGES is the server count divided by 10 with integer division.
     */
    private int page = 1, TOTAL_PAGES;
    /**
     * isLoading is set only by the scroll listener just before it fetches, and either callback
     * clears it. This stops scroll events from starting a second request while one started there
     * is pending. isLastPage stops scroll fetches once paging has ended.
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
        /* ---------------Set Lisiner on Swipe Refresh Layout---------- */
        refreshlayout.setOnRefreshListener(this);
        nestedScrollView = view.findViewById(R.id.nestedscroll);
        /* ---------------Set color on Swipe Refresh layout */
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        ns=view.findViewById(R.id.nestedscroll);
        action = "hanumanimagescat";
        // The fragment must be created with an arguments bundle holding catid; with no arguments
        // bundle this call throws.
        catid = getArguments().getString("catid");
        ns.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True once the scroll position reaches the bottom of the scroll view's single child,
            // that is, when the end of the loaded grid is on screen.
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                // fetch the next page for endless scrolling
                new Handler().postDelayed(() -> {
                    // This check runs on a later pass of the main thread's queue. Both flags are
                    // read again there, so a request or an end of paging recorded in the meantime
                    // prevents another fetch.
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action);
                    }

                }, 0);
            }
        });
        // On first creation category is null and the first page is simply fetched. When the view
        // is recreated while a list is still held, the list is emptied and paging restarts from
        // page 1, so items are not shown twice.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                getData(action);
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireActivity())) {
                page = 1;
                isLastPage = false;
                category.clear();
                getData(action);
            } else
                noInternet();
        }
        return view;
    }
    /* ---------------Fetch Data from Fragement */
    private void getData(String action) {
        progressBar.setVisibility(View.VISIBLE);
        // The call is asynchronous and Retrofit delivers onResponse or onFailure later on the main
        // thread. Page and category are read again when the callback runs.
        API.getClient(utility.BASE_URL).getHanumanFragmentS(action, ""+catid,page).enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                // Flags and indicators are reset before the body is read. A null body or a missing
                // status therefore throws into the catch below with loading already cleared.
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                    Log.d("response",""+response.body().getStatusimages());
                    if (response.body().getStatus().equals("Success")) {
                        if (page == 1) {
                            // setData is called before page is advanced, so its page == 1 check
                            // still identifies the first page. On a refresh this replaces the old
                            // list, and setData builds a fresh adapter over the new one.
                            category = response.body().getStatusimages();
                        } else
                            category.addAll(response.body().getStatusimages());
                         setData(category);
                        int count = response.body().getCount();
                        // Example: count 25 gives TOTAL_PAGES 2. After page 1, page becomes 2;
                        // after page 2 it becomes 3; after page 3 the test 3 <= 2 fails and
                        // isLastPage is set, so three requests are made in all.
                        TOTAL_PAGES = count / 10;
                        if (page <= TOTAL_PAGES)
                            page++;
                        else
                            isLastPage = true;
                    }
                } catch (Exception e) {
                    // A response that cannot be read leaves the list and the page counter
                    // unchanged; only the progress bar is hidden.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                // On a network or conversion failure the page counter is kept, so the next scroll
                // or refresh asks for the same page again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }

        });
    }
    /* Set Data From Fetch Data */

    private void setData(List<StatusDataItem.Festival> category) {
        try {
            // Page 1 builds a new two-column vertical staggered grid and a new adapter over the
            // list. Later pages only ask the existing adapter to rebind after addAll has extended
            // the list it was given.
            if (page == 1) {
                grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount(2);
                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterImages(requireActivity(), category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
            } else {
                adop1.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            {
                // Paging restarts at page 1 without clearing the list. The page-1 response then
                // replaces category and setData installs a new adapter, so the old items stay
                // visible until it arrives. Both branches of the null check issue the same
                // request.
                page = 1;
                isLastPage = false;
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

    @Override
    public void itemclickme2(View view, int position) {
        try {
            // The viewer receives the tapped position plus two fixed extras. It reads the full
            // list from utility.categoryImh, which is set here to the current category before the
            // activity starts.
            Intent intent = new Intent(requireContext(), ImageViewFullScreen.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 2);
            utility.categoryImh = category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet()
    {
        // Builds a cancelable dialog around the no_internet layout with a transparent window
        // background. Only its yes button gets a click handler.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(view);
        Button btnyes = view.findViewById(R.id.btn_yes);
        Button btnno =view.findViewById(R.id.btn_no);
        TextView textview=view.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When online, retry empties the list and restarts at page 1. When still
                    // offline, it opens a new dialog. In both cases the current dialog is
                    // dismissed afterwards.
                    if (utility.isInternetAvailable(requireActivity())) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            category.clear();
                            page = 1;
                            isLastPage = false;
                            getData(action);
                        } else {
                            getData(action);
                        }
                    } else {
                        refreshlayout.setRefreshing(false);
                    noInternet();
                    }
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog is shown only while the host activity is not finishing.
        if (!requireActivity().isFinishing()) {
            alertDialog.show();
        }
    }
}
