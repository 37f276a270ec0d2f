/*
 * Displays blog text items in a scrolling list that fills itself page by page from a Retrofit
 * endpoint and can be reloaded by swiping down. onCreateView wires the views and starts the first
 * load, and the scroll listener asks for the next page at the bottom. getData's callback stores
 * the items in category, passes them to setData, and moves page forward or marks the last page.
 * isLoading is set by every caller before getData and cleared only in its callbacks, which keeps
 * requests from overlapping. A tap copies the items into utility.categoryBlh and starts
 * MainActivity2 at that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Notification.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class NewsFragment extends Fragment implements BlogAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private BlogAdopter adop1;
    /**
     * Accumulated items, null before any successful response. It is replaced by a page 1 result
     * and extended by each later page, and setData creates the adapter with it.
     */
    private List<BlogItem.lyricstext> category = null;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private NestedScrollView nestedScrollView;


    /**
     * isLoading guards against overlapping requests; isLastPage, once set, keeps scrolling from
     * requesting further pages until a refresh clears it.
     */
    private boolean hasreachbottom = false,isLoading = false, isLastPage = false;
    /**
     * page holds the number to request next, starting at 1; TOTAL_PAGES is derived from the
     * response count.
     */
    private int TOTAL_PAGES,page =1;
    private String id_2,eng, action,name;
    StaggeredGridLayoutManager grid;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_news1, container, false);

        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video7);
        nestedScrollView = view.findViewById(R.id.ns);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);



        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";

        // action is the first argument sent with every request from getData.
        action = "blogText";



        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                View view1 = v.getChildAt(0);
                // Bottom of the content minus the bottom of the viewport. For example, 3000 -
                // (1000 + 2000) = 0 means the list end is visible and the next page is due.
                int diff = view1.getBottom() - (v.getHeight() + scrollY);

                    // reached the bottom: load the next page
                    if (diff <= 0) {
                        // Repeated bottom events are collapsed by the isLoading and isLastPage
                        // check in the posted task, so only the first one starts a request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ((!isLoading) && (!isLastPage)) {
                                    isLoading = true;
                                    getData(action,id_2, page);

                                }
                            }
                        }, 0);
                    }

            }
        });








        // A null list means nothing has loaded yet. Otherwise the fragment kept its fields while
        // its view was rebuilt, so the old items are cleared and paging restarts at page 1.
        if (category == null ) {

            // Offline starts show the retry dialog and make no request.
            if (utility.isInternetAvailable(requireContext())) {

                if ((!isLoading) ) {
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
                if ((!isLoading)) {
                    isLoading = true;
                    getData(action, id_2, page);

                }
            } else {
                noInternet();
            }
        }




        return view;
    }




    /**
     * Sends the request for page page2 without blocking. The caller sets isLoading beforehand, and
     * the spinner shown here is hidden again by whichever callback runs.
     */
    private  void getData(String action1,String id_f, int page2){
        progressBar.setVisibility(View.VISIBLE);

        Log.i("hjjj",id_f);


        Call<BlogItem> call = API.getClient(utility.BASE_URL).getImage160(action1, page2, utility.appid,"daily");
        call.enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {

                    progressBar.setVisibility(View.GONE);
                    // Flags are reset before the body is touched, so an exception below does not
                    // leave loading stuck.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);


                    // A null body throws into the catch; a status other than "Success" changes
                    // nothing.
                    if (response.body().getStatus().equals("Success")) {

                        // Page 1 replaces the list (first load or refresh), while later pages are
                        // appended.
                        if (page2 == 1) {
                            category = response.body().getLyricstext();
                        } else {// adding data
                            category.addAll(response.body().getLyricstext());
                        }

                        setData(category);

                        int cpunt = response.body().getCount();
                        // The count is split into pages of 10 by integer division. For count 30,
                        // TOTAL_PAGES is 3: page goes 1, 2, 3, 4, and the page 4 response finds 4
                        // > 3 and sets isLastPage.
                        TOTAL_PAGES = cpunt / 10;
                        if(page <= TOTAL_PAGES){
                            page=page+1;
                        }else{
                            isLastPage = true;
                        }
                    }


                }catch (Exception e){
                    // Errors while reading the body are logged, and the displayed list stays
                    // unchanged.
                    e.printStackTrace();

                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<BlogItem> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });

    }

    /**
     * Picks the path by list size. Ten items or fewer (a first page) install a fresh one-column
     * StaggeredGridLayoutManager and a BlogAdopter that calls back into this fragment. Larger
     * lists just notify the adapter already created by an earlier call.
     */
    private void setData(List<BlogItem.lyricstext> category) {
        if ((category.size() < 11)) { //first time
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL); //manages the position, margins, orientation and layout of recyclerview
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new BlogAdopter(requireContext(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else { // from 2 and
            adop1.notifyDataSetChanged();
        }


    }



    @Override
    public void itemclickme2(View v, int pos) {
        try {
            Intent i = new Intent(requireActivity(), MainActivity2.class);
            i.putExtra("pos", pos);
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable no-internet dialog on a transparent background. Its yes button checks the
     * connection again, reloads or opens a fresh dialog, and always dismisses this one.
     */
    private void noInternet(){

        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        dialog.setCancelable(true);
        final LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.no_internet, null);
        dialog.setView(dialogLayout);
        Button button1 =(Button) dialogLayout.findViewById(R.id.btn_yes);
        Button button2  =(Button) dialogLayout.findViewById(R.id.btn_no);
        TextView tv = (TextView) dialogLayout.findViewById(R.id.txt1);


        final Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(d);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch follows onRefresh: loaded items reset paging to page 1, and
                // otherwise the current page is requested.
                if(utility.isInternetAvailable(requireActivity())) {
                    refreshlayout.setRefreshing(true);
                    if (category != null ) {
                        Log.i("hhhhh", id_2+ page+  action);
                                page = 1;
                                isLastPage = false;
                                if (!isLoading) {
                                    isLoading = true;
                                    getData( action,id_2,page);
                                }

                    } else {
                        if ((!isLoading)) {
                            isLoading = true;
                            getData(action,id_2,page);
                        }
                    }
                }else {
                    refreshlayout.setRefreshing(false);
                    noInternet();

                }
                dialog.dismiss();
            }
        });

        // The dialog is skipped when the host activity is finishing, since its window is going
        // away.
        if (!requireActivity().isFinishing())
        {
            dialog.show();
        }


    }

    @Override
    public void onRefresh() {

        if(utility.isInternetAvailable(requireActivity())) {

            refreshlayout.setRefreshing(true);
            if (category != null ) {
                Log.i("hhhhh", id_2+ page+  action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData( action,id_2,1);
                }

            } else {
                // Nothing is loaded yet, so the current page number is requested.
                if (!isLoading) {
                    isLoading = true;
                    getData( action,id_2,page);
                }
            }
        }else {
            // With no connection, only the spinner started by the swipe is cleared; no dialog
            // appears from this path.
            refreshlayout.setRefreshing(false);



        }
    }


}
