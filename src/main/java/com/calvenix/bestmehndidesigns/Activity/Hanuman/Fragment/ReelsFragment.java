/*
 * Shows a category's short videos in a three-column grid that is fetched from the server page by
 * page, with pull-to-refresh, loading more on scroll inside a NestedScrollView, and a retry dialog
 * when offline. onCreateView starts the first fetch. getData's callback replaces or extends the
 * category list, and setData either builds the adapter or reports the newly inserted range, using
 * previousSize as recorded before the append. page, isLoading and isLastPage control paging.
 * Tapping an item publishes the list through utility.categorySvh and opens ShortVideo at that
 * position.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterVideos;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReelsFragment extends Fragment implements AdopterVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    private List<ReelsDataItem.VideoStatus> category = null;
    private String action;
    private String catid;
    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout refreshlayout;
    private boolean hasreachbottom = false;
    private ProgressBar progressBar;
    private LinearLayout neww, popul;
    /**
     * Set only through the one-argument constructor. A fragment recreated by the system uses the
     * no-argument constructor, leaving it empty.
     */
    private String festival = "";
    private Boolean flag = true;
    private AdopterVideos adop1;

    private int page = 1;
    private int TOTAL_PAGES;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * List size just before the latest append, used to report the exact range of inserted items.
     */
    private int previousSize = 0;

    GridLayoutManager grid;
    private NestedScrollView ns;

    public ReelsFragment() {
    }
  public ReelsFragment(String festival) {

    this.festival=festival;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes items to the host's options menu.
        setHasOptionsMenu(true);


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) view.findViewById(R.id.load_video3);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedscroll);


        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);


        action = "hanumanreelscat";
        // Requires an arguments bundle. A missing key reaches the request as the text "null".
        catid = getArguments().getString("catid");

        ns = (NestedScrollView) view.findViewById(R.id.nestedscroll);
        // Fires when the content's bottom edge is within the visible area. isLoading then blocks a
        // second request until a callback clears it.
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                //scroll view is at bottom
                new Handler().postDelayed(() -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action);
                    }

                }, 0);
            }
        });

        // category surviving a view rebuild means items are already loaded. Clearing them and
        // returning to page 1 makes the next response replace the list, and setData binds a new
        // adapter to the new RecyclerView.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                getData(action);
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                page = 1;
                isLastPage = false;
                getData(action);
            } else {
                noInternet();
            }
        }

        return view;

    }


    private void getData(String action) {

        progressBar.setVisibility(View.VISIBLE);

        API.getClient(utility.BASE_URL).getHanumanFragmentR(action, "" + catid, page).enqueue(new Callback<ReelsDataItem>() {
            @Override
            public void onResponse(Call<ReelsDataItem> call, final Response<ReelsDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        //adding the new  to the list

                        if (page == 1) {
                            // Page 1 replaces the list, so a refresh discards earlier pages.
                            category = response.body().getStatusvideo();
                        } else {
                            // Recorded before addAll so setData can report only the new items. For
                            // example, with 10 items held and 10 arriving, previousSize is 10 and
                            // the inserted range is positions 10 to 19.
                            previousSize = category.size();
                            category.addAll(response.body().getStatusvideo());
                        }
                        //check first time or not
                        setData(category);

                        int ccc = response.body().getCount();

                        // With a count of 25, TOTAL_PAGES is 2, and the response for page 3 is the
                        // one that sets isLastPage.
                        TOTAL_PAGES = (ccc / 10);
                        if (page <= TOTAL_PAGES) {
                            page += 1;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ReelsDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }


    private void setData(final List<ReelsDataItem.VideoStatus> category) {
        try{
            // page is still the page just received at this point, because onResponse increments it
            // afterwards.
            if (page == 1) {
                grid=new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterVideos(requireActivity(), category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener((AdopterVideos.ItemClickListener) this);

            } else {
                adop1.notifyItemRangeInserted(previousSize, category.size() - previousSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private void ShowSnackbar(String msg) {

        // Shows the message as a long-duration Toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            // Returning to page 1 makes the response replace the list and rebuild the adapter.
            // When offline, only the spinner is stopped.
            page = 1;
            isLastPage = false;
            refreshlayout.setRefreshing(true);
            if (category != null) {
                getData(action);
            } else {
                getData(action);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme2(View view, final int position) {
        try {
            Intent intent = new Intent(requireContext(), ShortVideo.class);
            intent.putExtra("pos", position);
            intent.putExtra("where", 2);

            // ShortVideo reads the list from this static field. It is this fragment's list object,
            // so later clears or appends here also affect what that field holds.
            utility.categorySvh = category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Replaces the default activity transition with the app's enter and exit animations.
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();
        dialog.setCancelable(true);
        View vieww = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(vieww);
        Button yes = vieww.findViewById(R.id.btn_yes);
        Button no = vieww.findViewById(R.id.btn_no);
        TextView txt1 = vieww.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Retries only when a connection is present. Otherwise it opens a new dialog, and
                // the current one is dismissed right after.
                if (utility.isInternetAvailable(requireActivity())) {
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

                dialog.dismiss();
            }
        });
        // Avoids showing a dialog on an activity that is already finishing.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }

    }
}
