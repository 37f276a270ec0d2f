/*
 * Shows a paged list of text items from the server, loading the next page when the user scrolls to
 * the bottom and opening a detail screen on tap. onCreateView fixes the request settings, attaches
 * a scroll listener and starts the first getData call, or shows the offline dialog when there is
 * no connection. Each response replaces the list for page 1 or appends to it for later pages.
 * setData then builds or refreshes the BlogAdopter, and the field page advances until the server's
 * item count shows the end. Every request path checks isLoading first, and pull-to-refresh and the
 * dialog's retry button both reset paging to page 1 when a list exists.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FragmentNews extends Fragment implements BlogAdopter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView view;
    private ProgressBar progressBar;

    private NestedScrollView ns;

    /**
     * Null until the first successful response. Later pages are appended to this same list, and
     * its items are copied out for the detail screen on tap.
     */
    private List<BlogItem.lyricstext> category=null;
    private boolean hasreachbottom=false ;
    private String categoryId;
    private String name;
    private String englishName;

    private SwipeRefreshLayout refreshlayout;
    private boolean isLoading = false;
    /**
     * Set when the server's count shows no page remains; only a refresh, a retry or a rebuilt view
     * clears it.
     */
    private boolean isLastPage = false;
    private int page=1;
    private int TOTAL_PAGES;
    private String action;

    private BlogAdopter adop1;

    StaggeredGridLayoutManager grid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_news1, container, false);
        view=(RecyclerView)rootView.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.load_video7);
        ns = (NestedScrollView) rootView.findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Fixed values for this screen; action is the request type sent on every call.
        categoryId= "7";
        name="Bhajan";
        englishName = "Bhajan";
        action="blogText";


        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True once scrollY plus the viewport height reaches the bottom of the scroll
                // view's single child, meaning the end of the list is in view.
                if(v.getChildAt(0).getBottom()
                        <= (ns.getHeight() + scrollY)){
                    //scroll view is at bottom
                    Handler handler= new Handler ();

                    // The zero-delay post defers the check until the current scroll callback
                    // returns. The isLoading and isLastPage guard keeps repeated bottom events
                    // from sending a second request while one is pending or after the last page.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if(isLoading == false && isLastPage == false) {
                                isLoading = true;
                                getData(action, categoryId, page);
                            }
                        }

                    }, 0) ;

                }
            }
        });

        // A null list means a first load. Otherwise the view is being recreated for an instance
        // that already has data, so the list and paging state are reset before page 1 is fetched
        // again.
        if(category==null) {
            boolean res = utility.isInternetAvailable(requireContext());
            if (res) {
                if (isLoading == false){
                    isLoading = true;
                    getData(action,categoryId,page);
                }

            } else {
                noInternet();
            }
        }else {
            boolean res = utility.isInternetAvailable(requireContext());
            if(res){
                category.clear();
                page=1;
                isLastPage=false;
                if (isLoading == false) {
                    isLoading = true;
                    getData(action,categoryId,page);
                }
            }else {
                noInternet();
            }
        }

        return rootView;
    }





    /**
     * Requests one page of items using the action, the page, the app id and the "daily" value; the
     * categoryId argument is written to the log.
     */
    private void getData(String action, String categoryId, int page) {
        progressBar.setVisibility(View.VISIBLE);
        Log.i("hjjj",categoryId);
        API.getClient(utility.BASE_URL).getImage160(action,page,utility.appid,"daily").enqueue(new Callback<BlogItem>() {

            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {

                try {
                    // These resets run before the body is read, so a null body that throws into
                    // the catch still clears isLoading and the spinner.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        // This page is the requested page argument, not the field. Page 1 replaces
                        // the list, and any later page appends, which assumes a page-1 list
                        // already exists.
                        if(page == 1) {
                            category = response.body().getLyricstext();
                        } else {
                            category.addAll(response.body().getLyricstext());
                        }
                        setData(category);
                        int count1=response.body().getCount();
                        // The limit is the item count divided by 10 with integer division. A count
                        // of 43 gives 4, so over four responses the field advances from 1 through
                        // 5, and the response for page 5 sets isLastPage.
                        TOTAL_PAGES = count1 /10;
                        if (FragmentNews.this.page <= TOTAL_PAGES) {
                            FragmentNews.this.page = FragmentNews.this.page + 1;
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
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });


    }

    /**
     * Under 11 items, the adapter and single-column layout manager are created anew with the click
     * listener attached. From 11 items on, the existing adapter is told its whole data set
     * changed, which relies on one having been built by an earlier call.
     */
    private void setData(List<BlogItem.lyricstext> category) {

        if(category.size()<11) {
            grid = new StaggeredGridLayoutManager(1, 1);
            grid.setSpanCount(1);
            view.setLayoutManager(grid);
            adop1 = new BlogAdopter(requireContext(), category);
            view.setAdapter(adop1);
            adop1.setClickListener(this);

            adop1.notifyDataSetChanged();
        }else {
            adop1.notifyDataSetChanged();

        }

    }

    /**
     * Clears the shared utility.categoryBlh of anything left from before, fills it with the
     * current items and opens MainActivity2 with the tapped position under "pos". Exceptions are
     * printed and the tap does nothing further.
     */
    @Override
    public void itemclickme2(View view, int position) {
        try {
            Intent i2 = null;
            i2 = new Intent(requireActivity(), MainActivity2.class);
            i2.putExtra("pos", position);
            utility.categoryBlh.clear();
            utility.categoryBlh.addAll(category);
            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable retry dialog from the no_internet layout with a transparent window
     * background.
     */
    private void noInternet() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(true);

        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);
        Button yes = (Button) dialogView.findViewById(R.id.btn_yes);
        Button no = (Button) dialogView.findViewById(R.id.btn_no);

        TextView txt = (TextView) dialogView.findViewById(R.id.txt1);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the device is still offline, the handler opens a fresh dialog before
                // dismissing this one, so a retry prompt stays up until a connection is found. If
                // online and a list exists, it resets page and isLastPage first.
                boolean res = utility.isInternetAvailable(requireActivity());
                if (res) {
                    refreshlayout.setRefreshing(true);
                    if(category!=null) {
                        Log.i("hhhhh",categoryId+page+action);
                        page=1;
                        isLastPage=false;
                        if (isLoading == false) {
                            isLoading = true;
                            getData(action, categoryId, page);
                        }
                    }
                    else {
                        if (isLoading == false) {
                            isLoading = true;
                            getData(action, categoryId, page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }
        });


        // Skips showing the dialog when the host activity is already finishing.
        if (!((Activity) requireActivity()).isFinishing()) {

            dialog.show();
        }
    }


    @Override
    public void onRefresh() {
        boolean res = utility.isInternetAvailable(requireActivity());
        if (res) {
            refreshlayout.setRefreshing(true);
            if(category!=null) {
                Log.i("hhhhh",categoryId+page+action);
                page=1;
                isLastPage=false;
                if (isLoading == false) {
                    isLoading = true;
                    getData(action, categoryId, 1);
                }
            }
            else {
                if (isLoading == false) {
                    isLoading = true;
                    getData(action, categoryId, page);
                }
            }

        } else {
            refreshlayout.setRefreshing(false);
        }
    }

}
