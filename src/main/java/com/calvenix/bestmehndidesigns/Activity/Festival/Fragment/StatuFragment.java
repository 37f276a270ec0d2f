/*
 * Fetches one festival's status images with Retrofit and shows them in a two-column staggered
 * grid. Tapping an image opens ImageViewFullScreen at that position. The festival name travels
 * through the arguments bundle so it survives recreation. Loading starts in onCreateView; it is
 * repeated by pull-to-refresh, by the no-internet dialog's retry button, and by reaching the
 * bottom of the scroll view while no list has loaded yet. Every path ends in getData, whose
 * successful response replaces category and rebuilds the adapter.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Fragment;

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

public class StatuFragment extends Fragment implements AdopterImages.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private List<StatusDataItem.Festival> category = null;
    private AdopterImages adop1;
    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshlayout;
    private boolean hasreachbottom = false;
    private Boolean flag = true;

    private String action, festival = "";
    private LinearLayout popul, neww;
    private NestedScrollView nestedScrollView;


    public StatuFragment() {

    }

    /**
     * The arguments bundle keeps the festival name across recreation through the no-argument
     * constructor; onCreate copies it back into the field.
     */
    public StatuFragment(String festivl) {
        this.festival = festivl;
        Bundle args = new Bundle();
        args.putString("festival", festivl);
        setArguments(args);
    }

    StaggeredGridLayoutManager grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) festival = getArguments().getString("festival");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        nestedScrollView = view.findViewById(R.id.nestedscroll);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        action = "festivalimages";
        // The scroll listener acts as a retry for the case where no list has loaded yet. Once
        // category is set, reaching the bottom does nothing.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The view counts as at the bottom when its first child's bottom edge is within the
            // visible height plus the scroll offset. For example, with a child bottom of 2000, a
            // height of 800 and scrollY 1200, 2000 <= 2000 holds and a load is posted.
            if (category == null && v.getChildAt(0).getBottom()
                    <= (nestedScrollView.getHeight() + scrollY)) {

                //scroll view is at bottom
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(action, festival);
                    }
                }, 0);


            }
        });
        // category is null until the first "Success" response. When a kept fragment instance
        // rebuilds its view, the old list is emptied first and then requested again.
        if (category == null) {

            if (utility.isInternetAvailable(requireActivity())) {
                getData(action, festival);

            } else {
                noInternet();
            }
        } else {

            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                getData(action, festival);
            } else {
                noInternet();
            }
        }

        return view;
    }

    /**
     * The festival is passed in as fesval rather than read from the field inside the call, though
     * every caller passes the field itself.
     */
    private void getData(String jobTypes, final String fesval) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getFestival1(jobTypes, fesval, utility.appid).enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // The log line dereferences the body before the status check, so a null body
                    // from an error response throws here, and the catch only hides the spinner.
                    Log.d("response", "" + response.body().getStatusimages());

                    if (response.body().getStatus().equals("Success")) {

                        // Only a "Success" status replaces the list. Any other status leaves the
                        // previous grid on screen.
                        category = response.body().getStatusimages();
                        setData(category);
                    }
                } catch (Exception e) {

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * A new staggered layout manager and a new adapter are created on each successful load. The
     * nested scroll view is then reset to the top so the fresh list starts at its first row.
     */
    private void setData(List<StatusDataItem.Festival> category) {

        try {
            grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(2);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterImages(requireActivity(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            nestedScrollView.scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void ShowSnackbar(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * When a list already exists, the swipe indicator is turned off as soon as the request is
     * queued. With no list, it keeps spinning until a callback in getData stops it.
     */
    @Override
    public void onRefresh() {
        boolean internet = utility.isInternetAvailable(requireActivity());
        if (internet) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                getData(action, festival);
                refreshlayout.setRefreshing(false);
            } else {
                getData(action, festival);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }


    /**
     * The list itself is left in utility.categoryImh; only the position, a mode of 0 and the
     * "where" code go into the Intent as extras.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {
            Intent in = new Intent(requireContext(), ImageViewFullScreen.class);
            in.putExtra("pos", position);
            in.putExtra("mode", 0);
            in.putExtra("where", 11);
            utility.categoryImh = category;
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Here the transition pair is set before startActivity is called.
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrying while still offline opens a new dialog and dismisses the current one. Retrying
     * while online clears any existing list before reloading it.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();
        dialog.setCancelable(true);

        View v1 = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(v1);
        Button btn_yes = v1.findViewById(R.id.btn_yes);
        Button btn_no = v1.findViewById(R.id.btn_no);
        TextView txt = v1.findViewById(R.id.txt1);

        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        btn_yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The try catches exceptions such as requireActivity throwing when the fragment
                // has been detached before the button is tapped.
                try {
                    boolean internet = utility.isInternetAvailable(requireActivity());

                    if (internet) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            category.clear();
                            getData(action, festival);
                        } else {
                            getData(action, festival);
                        }

                    } else {
                        refreshlayout.setRefreshing(false);

                        noInternet();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is not shown while the host activity is finishing.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }
    }

}
