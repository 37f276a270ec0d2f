/*
 * Shows a single-page list of temple entries fetched from the server, with pull-to-refresh and an
 * offline retry dialog. onCreateView wires the views and starts getData if the device is online;
 * otherwise noInternet shows a dialog. That dialog's retry button and onRefresh both lead back to
 * getData. getData enqueues an asynchronous Retrofit call; its callback hides the progress bar,
 * clears isLoading and the refresh spinner, then hands a successful result to setData, which
 * builds a fresh vertical list adapter. isLoading is the shared guard: every caller checks and
 * sets it before calling getData, so only one request runs at a time.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop.templelisAdop;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleListPojo;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentKatha extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView view;
    private ProgressBar progressBar;

    /**
     * Holds the last successful result and stays null until the first response arrives; the
     * lifecycle and refresh code use that null to tell a first load from a reload.
     */
    private List<TempleListPojo.temples> category=null;
    private boolean hasreachbottom=false ;
    private Boolean flag=true;

    private SwipeRefreshLayout refreshlayout;
    /**
     * True from the moment a request is enqueued until its callback runs; getData's callbacks
     * reset it on both success and failure.
     */
    private boolean isLoading = false;
    /**
     * Sent as the page number of each request; the code here only ever sets it to 1, so every
     * fetch asks for the first page.
     */
    private int page=1;

    private templelisAdop adop1;

    LinearLayoutManager grid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);

    }
    /**
     * Asks the input method service to hide any soft keyboard attached to the given view's window.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_accomadation, container, false);
        view=(RecyclerView)rootView.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.load_video9);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // A null list means this fragment instance has loaded nothing yet. A non-null list means
        // the view is being rebuilt for an instance that already loaded once, so the old items are
        // cleared and fetched again.
        if(category==null) {
            boolean res = utility.isInternetAvailable(getContext());
            if (res) {

                if (isLoading == false){
                    isLoading = true;
                    getData();
                }

            } else {
                noInternet();
            }
        }else {
            boolean res = utility.isInternetAvailable(getContext());
            if(res){
                category.clear();
                if (isLoading == false) {
                    isLoading = true;
                    getData();
                }
            }else {
                noInternet();
            }
        }

        return rootView;
    }



    @Override
    public void onDetach() {
        super.onDetach();

    }
    @Override
    public void onStop() {
        super.onStop();

    }

    private void getData() {
        // The progress bar stays visible until one of the two callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);

        API.getClient(utility.BASE_URL).getTemplelist("templeList",page).enqueue(new Callback<TempleListPojo>() {
            @Override
            public void onResponse(Call<TempleListPojo> call, Response<TempleListPojo> response) {
                try {
                    // UI state is reset before the body is read, so a missing body that throws
                    // into the catch still leaves isLoading cleared and the spinner stopped.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // Only a "Success" status updates the list; any other status leaves the
                    // current list and adapter on screen.
                    if (response.body().getStatus().equals("Success")) {
                        category = response.body().getTemples();
                        setData(category);

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TempleListPojo> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });

    }

    /**
     * Builds a new layout manager and adapter on every call, so each successful response replaces
     * the whole list rather than appending to it.
     */
    private void setData(List<TempleListPojo.temples> category) {
        grid = new LinearLayoutManager(getContext());
        view.setLayoutManager(grid);
        adop1 = new templelisAdop(getContext(),category,false);
        view.setAdapter(adop1);


        adop1.notifyDataSetChanged();

    }

    /**
     * Builds a cancelable dialog from the no_internet layout, with a transparent window background
     * so the layout's own shape shows.
     */
    private void noInternet() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(true);

        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);
        Button yes = (Button) dialogView.findViewById(R.id.btn_yes);
        Button no = (Button) dialogView.findViewById(R.id.btn_no);

        final TextView txt = (TextView) dialogView.findViewById(R.id.txt1);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on tap. If the device is still offline, a new
                // dialog is shown before this one is dismissed, so the user keeps getting a retry
                // prompt until a connection is found.
                boolean res = utility.isInternetAvailable(getActivity());
                if (res) {
                    refreshlayout.setRefreshing(true);
                    if(category!=null) {
                        page=1;
                        if (isLoading == false) {
                            isLoading = true;
                            getData();
                        }
                    }
                    else {
                        if (isLoading == false) {
                            isLoading = true;
                            getData();
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }
        });


        // The dialog is shown only while the host activity is not finishing.
        if (!((Activity) getActivity()).isFinishing()) {

            dialog.show();
        }
    }


    @Override
    public void onRefresh() {
        boolean res = utility.isInternetAvailable(getContext());
        if (res) {
            refreshlayout.setRefreshing(true);
            if(category!=null) {
                page=1;
                if (isLoading == false) {
                    isLoading = true;
                    getData();
                }
            }
            else {
                if (isLoading == false) {
                    isLoading = true;
                    getData();
                }
            }

        } else {
            refreshlayout.setRefreshing(false);
        }
    }

}
