/*
 * Fetches the wallpaper list for one festival from the app's backend through Retrofit and shows it
 * in a three-column staggered grid. Tapping an item opens the full-screen wallpaper viewer. The
 * festival name is kept in the arguments bundle, so onCreate can restore it when the fragment is
 * recreated through the empty constructor. onCreateView, pull-to-refresh and the no-internet
 * dialog's retry button all call getData. On a "Success" status, getData stores the list in
 * category and rebuilds the grid through setData. The click handler hands category to the viewer
 * through a static field on utility before starting it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterWallpaper;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends Fragment implements AdopterWallpaper.ItemClickListener,SwipeRefreshLayout.OnRefreshListener {

    private AdopterWallpaper adop1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Null until the first successful response. After that it holds the list given to the adapter
     * and, on a click, to the viewer.
     */
    private List<WallpaperDataItem.Festival> category = null;
    private ProgressBar progressBar;
     private NestedScrollView ns;
     private LinearLayout neww,popul;
     private String id_2,action;
     StaggeredGridLayoutManager grid;
     private Boolean flag = true;
    private String festival = "";

    /**
     * Stores the festival in the arguments as well as in the field. onCreate overwrites the field
     * from the arguments, so the arguments copy is the one that counts.
     */
    public WallpaperFragment(String festival) {
        this.festival = festival;
        Bundle args = new Bundle();
        args.putString("festival", festival);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment. In that case festival comes only from the
     * arguments read in onCreate.
     */
    public WallpaperFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments lack a "festival" key, getString returns null and festival becomes
        // null.
        if (getArguments() != null) festival = getArguments().getString("festival");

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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView=(RecyclerView)v.findViewById(R.id.recycleview);
        refreshlayout=(SwipeRefreshLayout)v.findViewById(R.id.refreshlayout);
        progressBar=(ProgressBar)v.findViewById(R.id.load_video3);
        ns=(NestedScrollView) v.findViewById(R.id.nestedscroll);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.GREEN);
        id_2 = "7";
        action = "festivalwallpapers";
        // category lives on the fragment instance, so it can outlast the view. When a list is
        // kept, it is cleared before reloading.
        if(category==null){
            if (utility.isInternetAvailable(getContext())) {
                getData(action);
               }
            else{
                noInternet();
            }
        }else {
            if (utility.isInternetAvailable(getContext())) {
                // Clears the same list object that the old adapter and utility.categoryWah may
                // still reference.
                category.clear();
                getData(action);
               }
            else{
               noInternet();
            }



        }

        return v;
    }



    /**
     * Shows the spinner, then enqueues an asynchronous request for the given action and this
     * fragment's festival. Both callbacks stop the spinner and the refresh indicator.
     */
    private void getData(String value_api) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getFestival3(value_api,festival,utility.appid).enqueue(new Callback<WallpaperDataItem>() {
            @Override
            public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // A null body or status throws here, and the catch only hides the progress
                    // bar. Any status other than "Success" leaves category and the grid unchanged.
                    if (response.body().getStatus().equals("Success")) {
                        category = response.body().getWallpapers();
                        setData(category);
                        response.body().getCount();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });



    }
    private void setData(List<WallpaperDataItem.Festival> category) {
        // The span count of 2 given to the constructor is replaced by setSpanCount(3), so the grid
        // shows three columns. Each successful load creates a new layout manager and a new
        // adapter.
        grid = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        grid.setSpanCount(3);
        recyclerView.setLayoutManager(grid);
        adop1 = new AdopterWallpaper(getContext(), category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(this);

    }

    /**
     * Passes the tapped adapter position as "pos", together with "mode" 0 and "where" 11, whose
     * meaning the viewer defines.
     */
    @Override public void itemclickme2(View view, int position) {

        try {

            Intent intent = new Intent(getContext(), ImageViewFullWallpaper.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 11);

            // The full-screen viewer reads the list from this shared field
            utility.categoryWah=category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_activity,R.anim.exit_activity);

        } catch (Exception ex) {
            ex.printStackTrace();


        }
    }
    /**
     * The retry button checks connectivity again. If still offline, it opens another dialog by
     * calling this method again. Either way, it dismisses the current dialog.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCancelable(true);
        View view=getLayoutInflater().inflate(R.layout.no_internet,null);
        dialog.setView(view);
        Button btn_yes =(Button)view.findViewById(R.id.btn_yes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(view1 -> {

            if (utility.isInternetAvailable(getContext())) {
                refreshlayout.setRefreshing(true);
                if (category != null)  getData(action);
                else getData(action);
            } else {

                refreshlayout.setRefreshing(false);
                noInternet();
            }
            dialog.dismiss();
        });
        // Skips showing the dialog while the host activity is finishing.
        if(!getActivity().isFinishing()){
            dialog.show();
        }
    }

    /**
     * When offline, it only stops the refresh spinner and shows no dialog, unlike onCreateView.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            if (category != null)  getData(action);
            else getData(action);
        } else {
            refreshlayout.setRefreshing(false);
        }
    }
}
