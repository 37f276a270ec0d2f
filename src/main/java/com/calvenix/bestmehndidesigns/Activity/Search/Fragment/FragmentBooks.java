/*
 * Shows a paged list of video items from the allVideosss endpoint in a single-column grid, with a
 * header block (include2) that hides and reappears as the user scrolls. onCreateView binds the
 * views, the two tab cards, the scroll listener and pull-to-refresh, then starts the first load.
 * Further pages load when the scroll view reaches its bottom. getData, setData and the load
 * triggers share page, isLoading, isLastPage and the category list. Each trigger sets isLoading
 * around its call, and the response handling advances page and clears the flag. Tapping an item
 * stores the whole list in utility.categoryYvh and opens Read_Activity at that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Search.Adop.BookAdopter;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBooks extends Fragment implements BookAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private String categoryId;
    /**
     * Items currently shown. A page-1 response replaces the list and later pages append to it. The
     * list is also handed to the reader screen on a click.
     */
    private List<VideoDataItem.VideoBhajan> category = new ArrayList<>();
    /**
     * totalPages is count / 10 from the last response. The two counters hold consecutive downward
     * and upward scroll events and drive hiding and showing include2.
     */
    private int totalPages, scrollupdowncount = 0, scrollupdowncount1 = 0;
    /**
     * Must be true for any getData call from these triggers. The initial value and both tab
     * handlers set it to true.
     */
    private boolean mode = true;
    private View include2;
    private BookAdopter adop1;
    private NestedScrollView ns;
    private String action;
    /**
     * Which tab is active: true for the shareWw side and false for shareW. Each tab handler acts
     * only when the other tab is active, so tapping the current tab does nothing.
     */
    private Boolean flag = true;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page to request. It is advanced in the response handler, not when the request is sent.
     */
    private int page = 1;
    private ProgressBar progressBar;
    private LinearLayout neww, popul;

    public FragmentBooks() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        include2 = view.findViewById(R.id.include2);
        CardView shareWw = view.findViewById(R.id.shareww1);
        CardView shareW = view.findViewById(R.id.sharew1);
        neww = view.findViewById(R.id.neww);
        popul = view.findViewById(R.id.pop);


        // Switching back to this tab restarts from page 1 with isLastPage cleared. It also swaps
        // the highlight backgrounds of neww and popul and marks this tab active.
        shareWw.setOnClickListener(v -> {
            if (!flag) {
                mode = true;
                action = "allVideosss";
                page = 1;
                isLastPage = false;
                isLoading = true;

                getData(action, 1);
                popul.setBackground(requireContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(requireContext().getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });

        // Mirror of the handler above. It also reloads page 1 of allVideosss, so both tabs request
        // the same action and differ in which background is highlighted.
        shareW.setOnClickListener(v -> {
            if (flag) {
                popul.setBackground(requireContext().getDrawable(R.drawable.buttonlog));
                neww.setBackground(requireContext().getDrawable(R.drawable.new_butl));
                mode = true;
                action = "allVideosss";
                page = 1;
                isLastPage = false;
                isLoading = true;


                getData(action, 1);
                flag = false;
            }
        });


        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // categoryId is only written to logs in this class; neither request sends it.
        categoryId = "7";
        action = "allVideosss";
        ns = view.findViewById(R.id.ns);
        // load the next page at the bottom; hide or show the header after a few scroll steps
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True when the bottom of the scroll content fits within the visible height plus the
            // scroll offset. The posted check then loads the next page unless a load is running or
            // the last page was reached.
            if (v.getChildAt(0).getBottom() <= ns.getHeight() + scrollY) {
                new Handler().postDelayed(() -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        if (mode)
                            getData(action, page);
                    }
                }, 0);
            }
            // The down counter is checked before it is incremented, so include2 hides on the fifth
            // consecutive downward event, when the counter reads 4 > 3. Any upward event resets
            // the down counter.
            if (scrollY > oldScrollY) {
                scrollupdowncount1 = 0;
                if (scrollupdowncount > 3) {
                    include2.setVisibility(View.GONE);
                }
                scrollupdowncount++;
            }
            // Symmetric rule: include2 reappears on the fifth consecutive upward event, and any
            // downward event resets this counter.
            if (scrollY < oldScrollY) {
                scrollupdowncount = 0;
                if (scrollupdowncount1 > 3) {
                    include2.setVisibility(View.VISIBLE);
                }
                scrollupdowncount1++;
            }
        });

        // category starts as an empty list, so a new view takes the else branch. That branch
        // clears old items, restarts at page 1 and clears isLastPage.
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                if (!isLoading) {
                    // Here isLoading is set after getData returns. This still blocks duplicates
                    // because the Retrofit callback is delivered later on the main thread, after
                    // this method has finished.
                    if (mode)
                        getData(action, page);
                    isLoading = true;
                }

            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    if (mode)
                        getData(action, page);
                }
            } else {
                noInternet();
            }
        }


        return view;
    }


    private void getData(String cat, final int page1) {
        if (cat.equals("allVideosss")) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", categoryId);
            // Sends the requested page1. The callbacks below then advance the field page.
            Call<VideoDataItem> login = API.getClient(utility.BASE_URL).getImage15(cat, page1, utility.appid);

            login.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(@NonNull Call<VideoDataItem> call, @NonNull Response<VideoDataItem> response) {


                    try {

                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);

                        // Logs the first item's video id only when the list is non-empty, so an
                        // empty page does not throw an index error here.
                        if (!response.body().getBhajanvideo().isEmpty())
                            Log.d("response", "" + response.body().getBhajanvideo().get(0).getVideoId());
                        int count = response.body().getCount();
                        // Worked example with count 35 and totalPages 3. The response to page 3
                        // finds 3 <= 3 and moves page to 4. The response to the page-4 request
                        // finds 4 > 3 and sets isLastPage.
                        totalPages = (count / 10);

                        if (page <= totalPages) {
                            page++;

                        } else {
                            isLastPage = true;
                        }

                        if (response.body().getStatus().equals("Success")) {
                            // page1 is the page this request asked for, so page 1 replaces the
                            // list and later pages append to it.
                            if (page1 == 1) {
                                category = response.body().getBhajanvideo();
                            } else {
                                category.addAll(response.body().getBhajanvideo());
                            }

                            Log.i("size", category.size() + "");
                            setData(category);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        // Clears isLoading so a failed parse, such as a null body, does not block
                        // later loads.
                        isLoading = false;
                    }

                }

                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        } else if (cat.equals("searchVideos")) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", categoryId);
            // Same response handling as allVideosss, with an empty fourth argument. It does not
            // log the first item, and a failure also shows a "No Data Found" toast.
            Call<VideoDataItem> login = API.getClient(utility.BASE_URL).getVideo15Search(cat, page1, utility.appid, "");
            login.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(@NonNull Call<VideoDataItem> call, @NonNull Response<VideoDataItem> response) {


                    try {

                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);

                        int count = response.body().getCount();
                        totalPages = (count / 10);

                        if (page <= totalPages) {
                            page++;

                        } else {
                            isLastPage = true;
                        }

                        if (response.body().getStatus().equals("Success")) {

                            if (page1 == 1) {
                                category = response.body().getBhajanvideo();
                            } else {
                                category.addAll(response.body().getBhajanvideo());
                            }

                            Log.i("size", category.size() + "");
                            setData(category);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    Toast.makeText(requireContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        }


    }


    private void setData(List<VideoDataItem.VideoBhajan> category1) {
        isLoading = false;
        // A list of fewer than 12 items is taken as a new first page and gets a fresh
        // single-column grid and adapter. A longer list is the same appended list, so adop1 only
        // redraws. For example, 10 rows rebuild and 20 rows notify.
        if (category1.size() < 12) {
            GridLayoutManager grid = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(grid);
            adop1 = new BookAdopter(getContext(), category1);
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

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void itemclickme2(View view, final int positio) {
        try {
            // The list is passed through utility.categoryYvh rather than the intent. Only the
            // tapped position and mode1 = 0 go in the extras.
            utility.categoryYvh = category;

            Intent intent = new Intent(requireContext(), Read_Activity.class);
            intent.putExtra("position", positio);
            intent.putExtra("mode1", 0);

            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);

            // With a list present, refresh restarts at page 1 and clears isLastPage before the
            // load below. The load itself runs only if none is already in flight.
            if (category != null) {
                Log.i("hhhhh", categoryId + page + action);
                page = 1;
                isLastPage = false;

            }
            if (!isLoading) {
                isLoading = true;
                if (mode)
                    getData(action, page);
            }

        } else {
            // An offline refresh only stops the spinner; it does not open the retry dialog.
            refreshlayout.setRefreshing(false);

        }

    }

    /**
     * Retry dialog with a transparent background, and only btn_yes is wired. If the device is
     * online it reloads from page 1. If it is still offline it opens a fresh copy of itself. In
     * both cases it then dismisses the current dialog.
     */
    private void noInternet() {
        final AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setCancelable(true);
        final View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(dialogView);
        final Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btn_yes.setOnClickListener(v -> {
            if (utility.isInternetAvailable(getContext())) {
                refreshlayout.setRefreshing(true);

                if (category != null) {
                    Log.i("hhhhh", categoryId + page + action);
                    page = 1;
                    isLastPage = false;

                }
                if (!isLoading) {
                    isLoading = true;
                    if (mode)
                        getData(action, page);
                }

            } else {
                refreshlayout.setRefreshing(false);
                noInternet();
            }
            alertDialog.dismiss();
        });
        // Shown only while the host activity is not finishing.
        if (!requireActivity().isFinishing()) {
            alertDialog.show();
        }
    }
}
