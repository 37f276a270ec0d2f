/*
 * Loads text lyrics page by page from the lyrics endpoint and shows them in a single-column
 * RecyclerView inside a NestedScrollView. onCreateView wires the scroll and pull-to-refresh
 * listeners and starts the first load. Later loads come from reaching the bottom of the scroll
 * view, from pull-to-refresh, or from the retry button of the offline dialog. Every load goes
 * through getData, and every caller sets isLoading first. The response handling advances page, may
 * set isLastPage, clears isLoading, and hands the merged list to setData. Tapping a row opens the
 * lyrics detail screen for that item.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.Adop.LyricsAdop;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsDetailActivity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBhajan extends Fragment implements LyricsAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private NestedScrollView ns;
    /**
     * Categories from the first textlyrics page. Here only its null check and its size in a log
     * are read, and a non-null value makes refresh and retry restart at page 1.
     */
    private List<LyricsListDataItem.TextCategory> category = new ArrayList<>();
    /**
     * Rows currently shown. A page-1 response replaces it and later pages append to it, and item
     * clicks index into it by adapter position.
     */
    private List<LyricsListDataItem.TextLyrics> listItem = new ArrayList<>();
    StaggeredGridLayoutManager grid;
    private String action;
    private String searchId;
    /**
     * Set to count / 10 from the last response using integer division, so a count of 25 gives 2.
     */
    private int totalPages;
    private LyricsAdop adop1;
    private boolean hasreachbottom = false;
    private Boolean flag = true;
    /**
     * Set true by each caller just before getData and back to false once a response is handled.
     * This keeps repeated bottom-of-scroll events during one request from starting a second one.
     */
    private boolean isLoading = false;
    /**
     * Set once page has gone past totalPages. It blocks further bottom-of-scroll loads until a
     * refresh or retry resets it.
     */
    private boolean isLastPage = false;
    /**
     * Next page to request. It is advanced in the response handler, not when the request is sent.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_news1, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video7);
        ns = view.findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Only the textlyrics branch of getData is requested from here. searchId is passed along,
        // but that branch does not send it.
        action = "textlyrics";
        searchId = "";
        // load the next page once the list is scrolled to the bottom
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True when the bottom of the scroll content fits within the visible height plus
                // the scroll offset, meaning the user has reached the end.
                if (v.getChildAt(0).getBottom() <= ns.getHeight() + scrollY) {
                    // Posting with zero delay runs the check after the current scroll event is
                    // handled. The isLoading and isLastPage guard then drops repeat triggers while
                    // a page is in flight or after the last page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, searchId, page);
                            }

                        }
                    }, 0);
                }

            }
        });
        // category starts as an empty list, so a fresh view takes the else branch. That branch
        // clears old categories, restarts at page 1 and clears isLastPage before loading.
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, searchId, page);
                }

            } else {
                // Offline, nothing is requested here; the dialog's retry button performs the load
                // later.
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, searchId, page);
                }
            } else {
                noInternet();
            }
        }


        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private void getData(String cat, final String id, final int page1) {
        // The multisearch request sends the field page rather than page1, together with the search
        // id and a fixed lyrics type.
        if (cat.equals("multisearch")) {
            progressBar.setVisibility(View.VISIBLE);
            Call<LyricsListDataItem> login = API.getClient(utility.BASE_URL).getLyricsSearch(cat, id, "lyrics", page, utility.appid);
            login.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(@NonNull Call<LyricsListDataItem> call, @NonNull Response<LyricsListDataItem> response) {


                    try {

                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);

                        // A null body throws here and lands in the catch, which only hides the
                        // progress bar.
                        int count = response.body().getCount();
                        totalPages = (count / 10);

                        // Same paging rule as the textlyrics branch below.
                        if (page <= totalPages) {
                            page++;

                        } else {
                            isLastPage = true;
                        }

                        if (response.body().getStatus().equals("Success")) {
                            // page1 is the page this request asked for, so page 1 replaces the
                            // list and later pages append to it.
                            if (page1 == 1) {
                                listItem = response.body().getTextlyrics();
                            } else {
                                listItem.addAll(response.body().getTextlyrics());
                            }
                            setData(listItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });

        } else if (cat.equals("textlyrics")) {
            progressBar.setVisibility(View.VISIBLE);
            Call<LyricsListDataItem> login = API.getClient(utility.BASE_URL).getLyricsList(cat, page1, utility.appid);

            login.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(@NonNull Call<LyricsListDataItem> call, @NonNull Response<LyricsListDataItem> response) {

                    // Cleared before parsing, so a malformed body that is caught below does not
                    // leave loading stuck.
                    isLoading = false;

                    try {

                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);

                        int count = response.body().getCount();
                        totalPages = (count / 10);

                        // Worked example with count 25 and totalPages 2. The page-1 response moves
                        // page to 2 and the page-2 response moves it to 3. The response to page 3
                        // finds 3 > 2 and sets isLastPage, so no further bottom loads happen.
                        if (page <= totalPages) {
                            page++;

                        } else {
                            isLastPage = true;
                        }

                        if (response.body().getStatus().equals("Success")) {


                            if (page1 == 1) {
                                // Categories are taken only from the first page; later pages leave
                                // them as they are.
                                category = response.body().getTextcategory();
                                listItem = response.body().getTextlyrics();

                            } else {
                                listItem.addAll(response.body().getTextlyrics());
                            }

                            Log.i("size", category.size() + "");
                            setData(listItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    // Stops the pull-to-refresh spinner and clears isLoading, so the next bottom
                    // scroll or refresh can try again.
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        }
    }


    private void setData(List<LyricsListDataItem.TextLyrics> category1) {
        isLoading = false;
        // A list of 10 or fewer rows is treated as a fresh first page and gets a new single-column
        // staggered layout and adapter. A longer list is the appended list already bound to adop1,
        // so only a redraw is requested. For example, a first page of 10 rows rebuilds, and the
        // append to 20 rows only notifies.
        if (category1.size() < 11) {
            grid = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new LyricsAdop(getContext(), category1);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void itemclickme2(View view, final int positio) {
        try {
            Intent intent = new Intent(getContext(), LyricsDetailActivity.class);
            // positio indexes listItem, the list the current adapter shows. An out-of-range index
            // throws and is caught below, where it is only printed.
            intent.putExtra("id", listItem.get(positio).getId());
            intent.putExtra("title", listItem.get(positio).getTitle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        // Builds a retry dialog from the no_internet layout with a transparent window background.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setCancelable(true);
        final View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(dialogView);
        final Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        final Button btn_no = dialogView.findViewById(R.id.btn_no);
        final TextView txt1 = dialogView.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry checks connectivity again. If the device is still offline, it opens a
                // fresh copy of this dialog. In both cases the current dialog is dismissed at the
                // end.
                if (utility.isInternetAvailable(getActivity())) {
                    refreshlayout.setRefreshing(true);
                    // With a category list present, the load restarts from page 1 with isLastPage
                    // cleared; otherwise the current page is requested again.
                    if (category != null) {
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, searchId, page);
                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, searchId, page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                alertDialog.dismiss();
            }
        });
        // Shown only while the host activity is not finishing.
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }


    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            // Same restart rule as the dialog retry, but page 1 is passed to getData explicitly
            // instead of the field.
            if (category != null) {
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, searchId, 1);
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, searchId, page);
                }
            }
        } else {
            // An offline refresh only stops the spinner; it does not open the retry dialog.
            refreshlayout.setRefreshing(false);
        }

    }

}
