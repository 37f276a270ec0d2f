/*
 * Loads a paged list of text items from a remote API with Retrofit and shows it through a
 * ListItemAdop in a RecyclerView inside a NestedScrollView. Reaching the bottom of the scroll view
 * requests the next page, and pull-to-refresh or the retry button of the no-connection dialog
 * restarts at page one. Every path that calls getData first sets isLoading, and the response or
 * failure callback clears it. The callback then advances page or sets isLastPage from the reported
 * item count. Item clicks handled by itemclickme2 copy the list into utility.categoryBlh before
 * opening MainActivity2.
 */
package com.calvenix.bestmehndidesigns.Activity.Notification.Fragment;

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
import com.calvenix.bestmehndidesigns.Activity.Notification.Adop.ListItemAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.BlogAdopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateFragment extends Fragment implements BlogAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recyclerView;
    private boolean hasreachbottom = false;
    /**
     * Set from each successful response as count / 10, using integer division.
     */
    private int TOTAL_PAGES ;

    private static final int PAGE_START = 1;
    /**
     * Each caller sets it before getData, and both callbacks clear it, so no new load starts while
     * one is pending.
     */
    private boolean isLoading = false;
    /**
     * Stops bottom-of-scroll loading; refresh and the dialog retry set it back to false.
     */
    private boolean isLastPage = false;
    /**
     * Page number for the next request; only a successful response moves it forward.
     */
    private int page = PAGE_START;
    StaggeredGridLayoutManager grid;
    private String categoryId,name,englishName,action;
    /**
     * Null until a response succeeds; page 1 replaces it, and later pages are added to the same
     * list.
     */
    private List<BlogItem.lyricstext> category=null;
    private ListItemAdop adop1;
    private NestedScrollView ns;
    private ProgressBar progressBar;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_news1, container, false);

        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video7);
        ns = view.findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // Of these values, only action is used in the request; categoryId is only logged by
        // getData.
        categoryId = "7";
        name = "Bhajan";
        englishName = "Bhajan";
        action = "blogText";

        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Detects the scroll reaching the end, e.g. child bottom 1500, height 600, scrollY
                // 900 gives 1500 <= 1500.
                if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                    // The guard is evaluated when the posted task runs, so repeated bottom events
                    // start at most one request while isLoading is set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, categoryId, page);
                            }
                        }
                    }, 0);
                }
            }
        });

        // On the first build category is null and the current page is loaded.
        if (category == null) {
            if (utility.isInternetAvailable(requireContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, categoryId, page);
                }

            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireContext())) {
                // A rebuilt view with retained data clears the list and paging state and reloads
                // from page 1.
                category.clear();
                page = PAGE_START;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, categoryId, page);
                }

            } else {
                noInternet();
            }
        }

        return view;
    }

    /**
     * Queues a request for one page; the anonymous callback later fills category, refreshes the
     * list and updates the paging fields.
     */
    private void getData(String actionl, final String id, final int paging) {
        progressBar.setVisibility(View.VISIBLE);
        Log.i("hjjj", id);
        // Sends action, the page number, the app id and "daily"; id is not part of the call.
        Call<BlogItem> feedBack = API.getClient(utility.BASE_URL).getImage160(actionl, paging, utility.appid,"daily");
        feedBack.enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Reset before reading the body, so a failure below does not block later
                    // loads.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {


                        // Page 1 replaces the held list, so a refresh discards old items; later
                        // pages are appended.
                        if (paging == PAGE_START) {

                            category = response.body().getLyricstext();
                        } else {

                            category.addAll(response.body().getLyricstext());
                        }

                        setData(category);



                        // Example: count 30 gives 3 pages; page steps through 2, 3 and 4, and the
                        // response for page 4 sets isLastPage because 4 > 3.
                        int limit = response.body().getCount();
                        TOTAL_PAGES = limit/10;
                        if(page<=TOTAL_PAGES) {
                            page = page + 1;
                        } else {
                            isLastPage = true;
                        }

                    }

                } catch (Exception e) {
                    // A null body or status ends up here; only the progress bar is hidden.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(final Call<BlogItem> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });

    }

    /**
     * Up to 10 items creates a fresh single-column layout and a ListItemAdop; more items only
     * notify the adapter made earlier.
     */
    private void setData(List<BlogItem.lyricstext> data) {
        // A first page of 10 items rebuilds the adapter; after appending, 20 items only trigger
        // notifyDataSetChanged.
        if(data.size()<11) {
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new ListItemAdop(getContext(), data,true);
            recyclerView.setAdapter(adop1);
        }else{
            adop1.notifyDataSetChanged();
        }


    }

    @Override
    public void itemclickme2(View view, final int position) {
        try {
            Intent in = new Intent(requireActivity(), MainActivity2.class);
            in.putExtra("pos",position);
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a cancelable dialog from the no_internet layout whose yes button rechecks
     * connectivity, then reloads or shows the dialog again.
     */
    private void noInternet() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());


        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.no_internet, null);

        dialog.setView(dialogLayout);
        Button btnYes = dialogLayout.findViewById(R.id.btn_yes);
        Button btnNo = dialogLayout.findViewById(R.id.btn_no);
        TextView txt1 = dialogLayout.findViewById(R.id.txt1);

        // Transparent window background, so only the custom layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // when u click YES button
                if (utility.isInternetAvailable(requireActivity())) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh", categoryId + page + action);
                        // Existing data is reloaded from page 1 so the result replaces the list
                        // rather than extending it.
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, categoryId, page);

                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, categoryId, page);

                        }
                    }


                } else {
                    refreshlayout.setRefreshing(false);
                    // Still offline, so a new dialog replaces this one, which is dismissed just
                    // below.
                    noInternet();
                }

                dialog.dismiss();
            }
        });


        // The dialog is shown only while the activity is not finishing.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void onRefresh() {

        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", categoryId + page + action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, categoryId, PAGE_START);//PAGE_START is constant value 1
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, categoryId, page);
                }
            }


        } else {
            // Without connectivity no request starts, so the refresh indicator is turned off
            // directly.
            refreshlayout.setRefreshing(false);
        }
    }
}
