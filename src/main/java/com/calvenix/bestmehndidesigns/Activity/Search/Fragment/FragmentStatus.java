/*
 * Shows a paged two-column staggered grid of status images from the server, with two tabs for the
 * "statusImages" and "statusImages2" actions. getData queues a Retrofit call for the current
 * action and page. Its callback replaces the list on page 1 or appends to it otherwise, redraws
 * the grid through setData, and moves page forward or marks the last page using the server's
 * count. Tab clicks, reaching the bottom of the scroll view, pull-to-refresh and the retry dialog
 * all share the isLoading, page, isLastPage and action fields. Tapping an image stores the list in
 * utility.categoryImh and opens ImageViewFullScreen at that index.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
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

/**
 * Item taps from AdopterImages come to itemclickme2, and swipe gestures come to onRefresh.
 */
public class FragmentStatus extends Fragment implements AdopterImages.ItemClickListener,SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private String id_2;
    private AdopterImages adop1;
    /**
     * The loaded images from every fetched page. It is null before the first success, and that
     * marks whether onCreateView and onRefresh are doing a first load. The adapter holds this same
     * object.
     */
    private List<StatusDataItem.Festival> category = null;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshlayout;
    private String name,eng;
    private NestedScrollView nestedScrollView;
    private boolean hasreachbottom=false;
    private LinearLayout neww;
    private  LinearLayout popul;
    private View include2;
    /**
     * True for the "statusImages" tab and false for "statusImages2". The tab handlers only act
     * when the other tab is the one being left.
     */
    private Boolean flag=true;
    /**
     * The number of downward scroll events in a row. Any upward event resets it, and
     * scrollupdowncount1 tracks upward events the same way.
     */
    private int scrollupdowncount = 0;
    private int scrollupdowncount1 = 0;
    StaggeredGridLayoutManager grid;
    /**
     * Set to count / 10 using integer division, so a count of 37 gives 3.
     */
    private int TOTAL_PAGES;
    /**
     * Set before a request and cleared by the callbacks. The scroll, refresh and retry paths do
     * not start a request while it is set.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The action of the current tab. A response whose action no longer matches this one is
     * ignored.
     */
    private String action;
    /**
     * The page to fetch next, starting at 1.
     */
    private int page=1;

    public FragmentStatus() {
        // Required empty public constructor
    }








    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_dftatus, container, false);
        View include1 = view.findViewById(R.id.include2);
        // Hides include2. include3 is the view toggled by scroll direction.
        include1.setVisibility(View.GONE);
        recyclerView=view.findViewById(R.id.recycleview);
        refreshlayout=view.findViewById(R.id.refreshlayout);
        progressBar=view.findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        nestedScrollView=view.findViewById(R.id.nestedscroll);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        include2=view.findViewById(R.id.include3);

        id_2="7";
        name ="Bhajan";
        eng = "Bhajan";
        action="statusImages";
        CardView shareww = view.findViewById(R.id.shareww1);
        CardView shareww1 = view.findViewById(R.id.sharew1);
         neww = view.findViewById(R.id.neww);
         popul = view.findViewById(R.id.pop);

        // Returns to "statusImages" from the second tab, resetting paging and forcing a page-1
        // request even if a load is running. A stale response from the other tab is then ignored
        // in onResponse.
        shareww.setOnClickListener(view1 -> {
            if (!flag){
                action="statusImages";
                page=1;
                isLastPage=false;
                isLoading=true;
                getData("statusImages", id_2,1);
                // Swaps the two backgrounds to mark the chosen tab.
                popul.setBackground(getContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                flag=true;

            }
        });
        // Switches to "statusImages2". It acts only while flag shows that the first tab is
        // selected.
        shareww1.setOnClickListener(view12 -> {
            if (flag){
                action="statusImages2";
                page=1;
                isLastPage=false;
                isLoading=true;
                getData("statusImages2", id_2,1);
                popul.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                neww.setBackground(getContext().getDrawable(R.drawable.new_butl));
                flag=false;
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Detects that the content's bottom edge has reached the bottom of the viewport.
                // For example, a child bottom of 1500, a height of 700 and scrollY of 800 meet the
                // condition.
                if (v.getChildAt(0).getBottom() <= (nestedScrollView.getHeight() + scrollY)) {
                    //scroll view is at bottom

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // This is posted to a Handler with zero delay, so it runs after the
                            // scroll callback returns. Checking isLoading and isLastPage keeps
                            // repeated bottom events from asking for the same page twice or past
                            // the end.
                            if (!isLoading && !isLastPage) {

                                isLoading = true;

                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }

                // Hides include3 on the fifth downward event in a row, because the counter is
                // compared before it grows: 0, 1, 2, 3, then 4 > 3.
                if (scrollY > oldScrollY) {
                    scrollupdowncount1 = 0;
                    if (scrollupdowncount > 3) {
                        include2.setVisibility(View.GONE);
                    }
                    scrollupdowncount++;
                }

                // Upward scrolling uses the mirror counter to show include3 again.
                if (scrollY < oldScrollY) {
                    scrollupdowncount = 0;
                    if (scrollupdowncount1 > 3) {
                        include2.setVisibility(View.VISIBLE);
                    }
                    scrollupdowncount1++;
                }
            }
        });
        // On the first creation, loads page 1 if online, or otherwise shows the retry dialog.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                if (!isLoading) {

                    isLoading = true;

                    getData( action,id_2,page);
                }

            } else {

                noInternet();
            }

        }
        else
        {
            // If the view is recreated while the list is kept, the list is cleared and paging
            // restarts at page 1.
            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {

                    isLoading = true;

                    getData(action, id_2,page);
                }

            } else {

                noInternet();
            }
        }


        return view;
    }
     /**
      * Requests one page of images for action. The results update the fragment's fields from the
      * callback.
      */
     private void getData(String action, final String id, final int pageNumber){



         progressBar.setVisibility(View.VISIBLE);
         // The page number and utility.appid go with the action.
         Call<StatusDataItem> call = API.getClient(utility.BASE_URL).getStatusImage(action, pageNumber, utility.appid);
         call.enqueue(new Callback<StatusDataItem>() {
             @Override
             public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                 // Ignores a result for an action that is no longer selected. This returns before
                 // isLoading is cleared.
                 if (!action.equals(FragmentStatus.this.action)) return;
                // Clears isLoading before the body is read, so a failure inside the try block does
                // not leave loading stuck.
                isLoading = false;
                // A null body or other exception ends in the catch block, which just hides the
                // progress bar.
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);

                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 takes the response's list as the new list. Later pages are
                        // appended to the list the adapter already shows.
                        if (pageNumber == 1) {
                            category = response.body().getStatusimages();
                        } else {
                            category.addAll(response.body().getStatusimages());

                        }
                        setData(category);

                        int x = response.body().getCount();
                        TOTAL_PAGES = x / 10;
                        // Tests the page field as the page just loaded. With a count of 37,
                        // TOTAL_PAGES is 3, so pages 1 to 3 each advance page, and after page 4
                        // loads, 4 > 3 marks the last page.
                        if (page <= TOTAL_PAGES) {
                            page++;


                        } else {
                            isLastPage = true;


                        }

                    }
                }
                catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }


             }

             // On failure, page is left unchanged, so the next scroll or refresh asks for the same
             // page again.
             @Override
             public void onFailure(Call<StatusDataItem> call, Throwable t) {

                 progressBar.setVisibility(View.GONE);
                 refreshlayout.setRefreshing(false);

                 isLoading = false;
             }
         });


     }


    /**
     * A new layout manager and adapter are created only while page is 1 or less, since page 1
     * replaces the list object. Later pages only notify the adapter about the appended items.
     */
    private void setData(List<StatusDataItem.Festival> category) {

         try {
             if (this.page<=1) {
                 // Two spans, with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
                 grid = new StaggeredGridLayoutManager(2, 1);
                 grid.setSpanCount(2);
                 recyclerView.setLayoutManager(grid);

                 adop1 = new AdopterImages(requireActivity(), category);
                 recyclerView.setAdapter(adop1);

                 adop1.setClickListener(this);
                 adop1.notifyDataSetChanged();
                 // Returns to the top after loading a first page.
                 nestedScrollView.scrollTo(0, 0);
             }
         else {
             adop1.notifyDataSetChanged();
         }
         isLoading =false;
         }
         catch (Exception e){
             e.printStackTrace();
         }
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Shows msg as a long Toast.
     */
    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * If data exists, restarts at page 1 so the response replaces the list. Otherwise it requests
     * the current page. When offline, it just stops the refresh indicator.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())){
            refreshlayout.setRefreshing(true);
            if (category!= null){

                Log.i("hhhhh", ""+isLoading);
                this.page=1;
                this.isLastPage  = false;
                if (!isLoading) {

                    isLoading = true;
                    getData(action, id_2,1);
                    // Stops the swipe indicator right after the request is queued. The progress
                    // bar still shows until the callback hides it.
                    refreshlayout.setRefreshing(false);
                }
            }
            else {
                if (!isLoading) {

                    isLoading = true;
                    getData(action,id_2,this.page);
                }
            }

        }else {

            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Hands the list to ImageViewFullScreen through the static utility.categoryImh, with the
     * tapped index in "pos" and 0 in both "mode" and "where".
     */
    @Override
    public void itemclickme2(View view, int position) {
try {
    Intent intent = new Intent(requireContext(), ImageViewFullScreen.class);
    intent.putExtra("pos", position);
    intent.putExtra("mode", 0);
    intent.putExtra("where", 0);
    utility.categoryImh = category;

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
    startActivity(intent);
}
catch (Exception e){
    e.printStackTrace();
}
    }
    /**
     * Builds a retry dialog from the no_internet layout. Only btn_yes gets a handler.
     */
    private  void  noInternet(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        TextView txt1 = dialogView.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnYes.setOnClickListener(view1 -> {

            // Any exception inside the retry is caught and printed, so a failed retry does not
            // crash the click handler.
            try {


            if (utility.isInternetAvailable(requireActivity())){
                refreshlayout.setRefreshing(true);
                if (category!= null){

                    Log.i("hhhhh", id_2+page+action);
                    this.page=1;
                    this.isLastPage  = false;
                    if (!isLoading) {
                        // Unlike onRefresh, this empties the list before the page-1 reload. The
                        // adapter holds this same list object.
                        category.clear();
                        isLoading = true;
                        getData(action, id_2,page);

                    }
                }
                else {
                    if (!isLoading) {

                        isLoading = true;
                        getData( action,id_2,this.page);
                    }
                }

            }else {

                refreshlayout.setRefreshing(false);
                // When still offline, opens a new dialog before dismissing this one, so one dialog
                // remains after each failed retry.
                noInternet();
            }

            dialog.dismiss();
        }

            catch (Exception e){
                e.printStackTrace();
            }
        });

        // Skips showing the dialog when the activity is finishing, since its window is going away.
        if (!requireActivity().isFinishing())
        {
            dialog.show();
        }
    }




}
