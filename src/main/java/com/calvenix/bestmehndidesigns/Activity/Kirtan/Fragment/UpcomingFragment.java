/*
 * Shows a paged list from the API in a single-column staggered grid, fetching page 1 on view
 * creation and the next page whenever the scroll view reaches its bottom; it matches
 * RecordedFragment except that its adapter is built with "2". Each request goes through getData,
 * whose callback replaces or extends the list, passes it to setData and moves page forward or
 * marks the last page. Scroll, refresh, retry and view creation all share the isLoading guard, so
 * a new request starts only when none is pending. Item taps publish the list through
 * utility.categoryBlh and open MainActivity2 at the tapped position.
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

public class UpcomingFragment extends Fragment implements  KirtanAdop1.ItemClickListener , SwipeRefreshLayout.OnRefreshListener{

    /**
     * Stays null until a page-1 response succeeds; afterwards it is the growing list of all loaded
     * items, shown by the adapter and copied on item tap.
     */
    private List<BlogItem.lyricstext> category = null;
    private RecyclerView recyclerView;
    private KirtanAdop1 adapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Raised before each getData call and lowered in both callbacks, so every trigger checks it
     * before starting another request.
     */
    private boolean isLoading = false;
    private int totalPages;

    /**
     * Blocks further scroll-triggered loads once the server count is exhausted; reset by refresh,
     * retry and view re-creation.
     */
    private boolean isLastPage = false;
    private NestedScrollView scrollView;
    /**
     * Page to request next; begins at 1 and only moves forward after a successful response.
     */
    private int page = 1;
    private String sourceId, action;

    public UpcomingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_news1, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshLayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video7);
        scrollView = view.findViewById(R.id.ns);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        sourceId = "7";
        action = "blogText";

        // Load the next page once the bottom of the content is reached
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                // True when the child's bottom edge is no lower than scroll offset plus viewport
                // height, e.g. bottom 1500 with height 700 and y 800.
                if (v.getChildAt(0).getBottom() <= (scrollView.getHeight() + y)) {
                    // Near the bottom, many scroll events arrive; the isLoading and isLastPage
                    // check in the posted task keeps only one load going.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, page);
                            }
                        }
                    }, 0);
                }
            }
        });

        // A rebuilt view on the same instance still has category, so its items are cleared and
        // paging starts again from page 1.
        if (category==null){
            if (utility.isInternetAvailable(requireContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
        }else {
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
        return view;
    }

    private void getData(String action, final int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        Call<BlogItem> call = API.getClient(utility.BASE_URL).getImage160(action,
                pageNumber, utility.appid, "daily");
        // pageNumber is captured for the asynchronous callback so it can tell a first page from a
        // later one.
        call.enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Clearing the flags first means a throw while reading the body still leaves
                    // later requests possible.
                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        // A page-1 result replaces the list, which is how refresh discards stale
                        // items; other pages append.
                        if (pageNumber == 1) {
                            category = response.body().getLyricstext();
                        } else {
                            category.addAll(response.body().getLyricstext());
                        }
                        setData(category);
                        int count =response.body().getCount();
                        // Whole-number division: a count of 30 gives 3, so page climbs to 4 after
                        // three responses, and the fourth response finds 4 > 3 and sets
                        // isLastPage.
                        totalPages = count/10;

                        if (page <=totalPages){
                            page++;
                        }else {
                            isLastPage=true;
                        }

                    }

                } catch (Exception e) {
                    // Failures while reading the response, such as a null body, are logged; the
                    // list stays as it was.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<BlogItem> call, Throwable t) {
                // Without advancing page, the same page is requested again on the next scroll to
                // the bottom.
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Up to 10 items builds a fresh layout manager and adapter; 11 or more only notifies the
     * existing adapter, e.g. 10 items then 20 after the second page.
     */
    private void setData(List<BlogItem.lyricstext> Post) {
        if (Post.size() < 11) {
            layoutManager = new StaggeredGridLayoutManager(1, 1);
            layoutManager.setSpanCount(1);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new KirtanAdop1(requireContext(), Post,"2");
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The shared utility.categoryBlh is emptied and refilled with this list so the "pos" extra
     * lines up with what MainActivity2 reads.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {

            Intent intent = new Intent(requireActivity(), MainActivity2.class);
            intent.putExtra("pos",position);

            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Errors starting the activity are logged and the tap does nothing.
            e.printStackTrace();
        }

    }

    /**
     * Offers a retry dialog: if a connection is back, it resets to page 1 when items exist and
     * fetches; otherwise it stops the spinner and opens another such dialog.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        dialog.setCancelable(true);
        View v = this.getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(v);
        Button btn = v.findViewById(R.id.btn_yes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn.setOnClickListener(v1 -> {
            if (utility.isInternetAvailable(requireActivity())) {
                refreshLayout.setRefreshing(true);
                if (category != null) {
                    Log.i("hhhhh", sourceId + page + action);
                    page = 1;
                    isLastPage = false;
                }
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                refreshLayout.setRefreshing(false);
                noInternet();
            }
            dialog.dismiss();
        });
        // The dialog is not shown on a finishing activity, where showing it can fail with a window
        // error.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Resets to page 1 so the first-page branch replaces the list; a pending request blocks a new
     * one, and that request's callback clears the spinner.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshLayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", sourceId + page + action);
                page = 1;
                isLastPage = false;
            }
            if (!isLoading) {
                isLoading = true;
                getData(action, page);
            }
        } else {
            // Without a connection, refresh only hides the spinner.
            refreshLayout.setRefreshing(false);
        }
    }

}
