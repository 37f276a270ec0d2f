/*
 * Fetches the reels for one festival with Retrofit and shows them as a three-column grid. Tapping
 * a cell opens ShortVideo at that position. The festival name is passed into the constructor,
 * stored in the arguments bundle and read back in onCreate. onCreateView starts the first load, or
 * shows a no-internet dialog whose retry button, like pull-to-refresh, sends the same request
 * again. The category field holds the last successful list: the response callback writes it and
 * the click handler reads it.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

    private RecyclerView recyclerView;
    private List<ReelsDataItem.VideoStatus> category = null;
    private AdopterVideos adop1;
    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshlayout;
    private boolean hasreachbottom = false;
    private Boolean flag = true;

    private String action, festival = "";
    private LinearLayout popul, neww;

    private NestedScrollView nestedScrollView;


    public ReelsFragment() {

    }

    /**
     * Putting the name into the arguments bundle, and not only into the field, lets it survive
     * when the framework recreates the fragment through the no-argument constructor.
     */
    public ReelsFragment(String festivl) {
        this.festival = festivl;
        Bundle args = new Bundle();
        args.putString("festival", festivl);
        setArguments(args);
    }

    GridLayoutManager grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, festival keeps its initial empty string, and that empty
        // value is what gets sent to the server.
        if (getArguments() != null) festival = getArguments().getString("festival");
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        nestedScrollView = view.findViewById(R.id.nestedscroll);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // This fixed action string is the first parameter of getFestival4, and every refresh and
        // retry reuses it.
        action = "festivalreels";
        // category is null only before the first successful response. When the view is rebuilt for
        // a fragment that kept its instance, clear() empties the list the old adapter still holds
        // before the reload.
        if (category == null) {

            if (utility.isInternetAvailable(requireActivity())) {
                getData(action);
            } else {
                noInternet();
            }
        } else {

            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                getData(action);
            } else {
                noInternet();
            }
        }

        return view;
    }

    /**
     * The request is asynchronous, so this method only shows the spinner and returns. Both
     * callbacks hide the spinner and stop the swipe indicator, and only a successful status in
     * onResponse replaces the list.
     */
    private void getData(String jobTypes) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getFestival4(jobTypes, festival, utility.appid).enqueue(new Callback<ReelsDataItem>() {
            @Override
            public void onResponse(Call<ReelsDataItem> call, Response<ReelsDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);

                    // response.body() is null for non-2xx responses, so the dereference throws,
                    // and the catch below hides the spinner. Any status other than "Success"
                    // leaves the previous list and adapter on screen.
                    if (response.body().getStatus().equals("Success")) {


                        category = response.body().getStatusvideo();
                        setData(category);
                    }
                } catch (Exception e) {

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ReelsDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each successful load builds a new layout manager and a new adapter rather than updating the
     * old one. The parameter shadows the field but receives the same list. requireActivity throws
     * if the fragment has been detached by the time the response arrives; that exception is
     * printed and the grid is left unchanged.
     */
    private void setData(List<ReelsDataItem.VideoStatus> category) {

        try {
            grid = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterVideos(requireActivity(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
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
     * Offline, this only stops the swipe indicator, without showing the dialog. Online, it keeps
     * the indicator spinning until getData's callback clears it.
     */
    @Override
    public void onRefresh() {
        boolean internet = utility.isInternetAvailable(requireActivity());
        if (internet) {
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


    /**
     * position indexes the list that was shown. The list itself is not put in the Intent: it is
     * left in utility.categorySvh, and only the position and the "where" code travel as extras.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {
            Intent st = new Intent(requireContext(), ShortVideo.class);
            st.putExtra("pos", position);
            st.putExtra("where", 11);
            utility.categorySvh = category;
            st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(st);
            // The custom animation pair is applied right after startActivity, so it governs this
            // transition.
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The transparent window background lets the custom no_internet layout draw its own shape. A
     * retry while still offline dismisses this dialog and opens a fresh one, so the user can keep
     * retrying.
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
                boolean internet = utility.isInternetAvailable(requireActivity());

                if (internet) {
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

        // The dialog is not shown while the host activity is finishing, since a window cannot be
        // added to it then.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }
    }

}
