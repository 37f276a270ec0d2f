/*
 * Shows a paged list of blog text entries for the "Vart" category, fetched from a remote API, with
 * pull-to-refresh and loading of more entries when scrolled to the bottom. onCreateView wires the
 * listeners and triggers the first load. getData enqueues the request, and its callback replaces
 * or appends to category, passes it to setData, and either advances page or marks the last page.
 * isLoading is set before every getData call and cleared only in the callbacks, so requests never
 * overlap. An item tap copies all loaded entries into a shared static list before starting the
 * detail activity.
 */
package com.calvenix.bestmehndidesigns.Fragment;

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

public class fragnews4 extends Fragment implements BlogAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    StaggeredGridLayoutManager grid;
    private BlogAdopter adop1;

    private NestedScrollView ns;
    /**
     * Entries loaded so far. It is null before the first successful response, replaced by a page-1
     * response, and extended by later pages.
     */
    private List<BlogItem.lyricstext> category;
    private boolean hasreachbottom = false;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    /**
     * The next page to fetch, starting at 1. It is incremented in the response callback and reset
     * to 1 by the refresh paths.
     */
    private int page = 1;
    private String id_2, name, eng;
    private SwipeRefreshLayout refreshlayout;
    private String action;

    public fragnews4() {
        // A null list sends the first onCreateView down the initial-load branch.
        category = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_news1, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        refreshlayout = v.findViewById(R.id.refreshlayout);
        progressBar = v.findViewById(R.id.load_video7);
        ns = v.findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // Fixed values. action becomes the request's first argument, and id_2 is passed to getData
        // but not used there.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "blogText";

        // Load the next page once the scroll view reaches its bottom
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True once the child's bottom is no lower than the viewport's bottom edge. For
                // example, bottom 2400, height 1600 and scrollY 800 give 2400 <= 2400.
                if (v.getChildAt(0).getBottom() <= ns.getHeight() + scrollY) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against repeated requests while scroll events continue at the
                            // bottom, and against requests past the last page.
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);

                            }
                        }
                    }, 0);

                }
            }
        });


        // A non-null list means the view was recreated on a retained instance. The list is cleared
        // and paging restarts at page 1.
        if (category == null) {
            if (utility.isInternetAvailable(requireContext())) {

                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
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
                    getData(action, id_2, page);
                }

            } else {
                noInternet();
            }
        }

        return v;
    }

    /**
     * The page parameter is the requested page seen by the callback. The field is reached as
     * fragnews4.this.page because the parameter shadows it.
     */
    private void getData(String aa, final String ss, final int page) {
        progressBar.setVisibility(View.VISIBLE);

        // "Vart" is the fixed category argument for this fragment.
        API.getClient(utility.BASE_URL).getImage160(aa, page, utility.appid, "Vart").enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {

                    // Flags and indicators are reset first, so a parsing exception cannot leave
                    // the spinner showing or block later loads.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // A status other than "Success" changes nothing. A null body throws and is
                    // caught below.
                    if(response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list, which clears stale items after a refresh.
                        // Other pages append to it.
                        if (page == 1) {
                            category = response.body().getLyricstext();
                        } else {

                            category.addAll(response.body().getLyricstext());
                        }
                        setData(category);
                        int total_items = response.body().getCount();
                        // Integer division by 10. For example, a count of 35 gives 3: pages 1 to 3
                        // each advance page, and the page-4 response sets isLastPage.
                        TOTAL_PAGES = total_items / 10;
                        if (fragnews4.this.page <= TOTAL_PAGES) {

                            fragnews4.this.page++;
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
                // page stays as it was, so the next attempt retries the same page. No log is
                // written in this fragment.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }

    private void setData(List<BlogItem.lyricstext> list) {
        // Ten entries or fewer rebuild the layout manager and adapter. More than ten only notify
        // adop1, which therefore has to exist from an earlier call.
        if (list.size() < 11) {
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);

            adop1 = new BlogAdopter(requireContext(), list);

            recyclerView.setAdapter(adop1);

            adop1.setClickListener(this);

            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    /**
     * Shows a long Toast even though the name says Snackbar.
     */
    private void ShowSnackbar(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void itemclickme2(View view1, final int position) {
        try {

            // Shares all loaded entries through the static utility.categoryBlh, clearing it first,
            // and passes the tapped index as "pos".
            Intent i = new Intent(requireActivity(), MainActivity2.class);


            i.putExtra("pos", position);
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);


            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            // Any exception here is printed and the tap does nothing.
            e.printStackTrace();
        }

    }

    /**
     * Only the yes button is wired. When online it reloads the way onRefresh does. When still
     * offline it shows a fresh dialog, and this one is dismissed either way.
     */
    private void noInternet() {

        final AlertDialog d = new AlertDialog.Builder(requireContext()).create();
        d.setCancelable(true);
        View v = getLayoutInflater().inflate(R.layout.no_internet, null);
        d.setView(v);
        Button yes = v.findViewById(R.id.btn_yes);
        Button no = v.findViewById(R.id.btn_no);
        TextView txt3 = v.findViewById(R.id.txt1);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utility.isInternetAvailable(requireActivity())) {
                    refreshlayout.setRefreshing(true);

                    if (category != null) {
                        Log.i("hhhhh", id_2 + page + action);
                        // Resetting to page 1 without clearing the list is enough, because the
                        // page-1 response replaces category.
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }

                    } else {

                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    }


                } else {
                    refreshlayout.setRefreshing(false);

                    noInternet();
                }


                d.dismiss();

            }
        });


        // Skips showing the dialog if the activity is finishing.
        if(!requireActivity().isFinishing())
            d.show();
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);

            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, 1);
                }

            } else {

                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            }


        } else {


            refreshlayout.setRefreshing(false);
        }


    }

}
