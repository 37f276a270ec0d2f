/*
 * Fetches one festival's videos with Retrofit and lists them in a single-column grid. Tapping a
 * row opens Read_Activity at that position. The festival name passes through the arguments bundle
 * and is restored in onCreate. onCreateView hides both include panels and starts loading, or shows
 * a no-internet dialog with a retry button; pull-to-refresh sends the same request. The response
 * callback replaces the shared category list and rebuilds the adapter, and the click handler later
 * hands that list on through utility.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
    private View include1;
    /**
     * category starts as an empty list rather than null. Because of that, the first onCreateView
     * takes the branch that clears it and then loads.
     */
    private List<VideoDataItem.VideoBhajan> category = new ArrayList<>();
    private List<String> wet;
    private AdopterHomeVideos adop1;
    private ProgressBar progressBar;
    private GridLayoutManager hlay;

    private SwipeRefreshLayout refreshlayout;
    private String action;
    private String festival = "";
    private Boolean flag = true;

    public VideoFragment() {
    }

    public VideoFragment(String festivl) {
        this.festival = festivl;
        Bundle args = new Bundle();
        args.putString("festival", festivl);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, they override whatever value the constructor put in the field.
        if (getArguments() != null) festival = getArguments().getString("festival");
        setHasOptionsMenu(true);

    }


    /**
     * Hides the soft keyboard attached to the given view's window, using that view's window token.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_lay, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        // Both include panels of video_lay are hidden here and stay hidden for the whole life of
        // this view.
        include1 = view.findViewById(R.id.include1);
        View include2 = view.findViewById(R.id.include2);
        include1.setVisibility(View.GONE);
        include2.setVisibility(View.GONE);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        action = "festivalvideos";
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                getData(action);
            } else {
                noInternet();
            }
        } else {

            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                getData(action);
            } else {
                noInternet();
            }
        }
        return view;
    }

    /**
     * The request is only sent when the action is "festivalvideos", which is the value
     * onCreateView assigns. Any other action leaves the spinner untouched and sends nothing.
     */
    private void getData(String jobTypes) {
        if (jobTypes.equals("festivalvideos")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getFestival5(jobTypes, festival, utility.appid).enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, Response<VideoDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                        // The first video's id is logged only when the list is non-empty, so
                        // get(0) cannot throw on an empty response. A null body or a null list
                        // still throws here, and the catch below hides the spinner.
                        if (!response.body().getBhajanvideo().isEmpty())
                        Log.d("response", "" + response.body().getBhajanvideo().get(0).getVideoId());


                        if (response.body().getStatus().equals("Success")) {

                            // Only a "Success" status replaces the list. Any other status keeps
                            // the previous adapter.
                            category = response.body().getBhajanvideo();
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

                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);

                }
            });
        }
    }

    /**
     * This method has no try of its own, so any exception it throws, for example from building the
     * adapter, is caught by onResponse's catch. A span count of 1 makes the grid a plain vertical
     * list.
     */
    private void setData(List<VideoDataItem.VideoBhajan> category) {
        hlay = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(hlay);
        adop1 = new AdopterHomeVideos(getContext(), category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(this);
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

    @Override
    public void itemclickme2(View view, int position) {

        try {
            // The list is stored in utility.categoryYvh before the activity starts. The Intent
            // carries only the position and a mode1 value of 0.
            utility.categoryYvh = category;
            Intent in = new Intent(requireContext(), Read_Activity.class);
            in.putExtra("position", position);
            in.putExtra("mode1", 0);
            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, this only stops the swipe indicator, without showing the dialog. Online, the
     * indicator spins until getData's callback clears it.
     */
    @Override
    public void onRefresh() {
        boolean internet = utility.isInternetAvailable(getContext());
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
     * Only the yes button gets a listener. Retrying while offline dismisses this dialog and opens
     * a new one, while retrying online reloads without clearing the current list first.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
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
                boolean internet = utility.isInternetAvailable(getContext());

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


        // The dialog is not shown while the host activity is finishing.
        if (requireActivity() != null && !requireActivity().isFinishing()) {
            dialog.show();
        }
    }

}
