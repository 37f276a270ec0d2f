/*
 * Fragment that shows a paged three-column grid of short status videos, with a horizontal strip of
 * category tabs, two cards that switch between two listing actions, pull-to-refresh and load-more
 * on scroll. Every fetch goes through getData, which picks a Retrofit endpoint by the action
 * string, merges the returned videos into the shared category list, hands it to setData, and then
 * advances page or sets isLastPage. The fields action, page, pos, isLoading and isLastPage are
 * shared by the scroll listener, refresh, retry dialog, cards and tab clicks, so each entry point
 * resets them before calling getData. Tapping a video publishes the list through
 * utility.categorySvh and opens ShortVideo.
 */
package com.calvenix.bestmehndidesigns.Activity.ShortVi;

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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterVideos;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for both the video grid adapter and the tab adapter, and as the
 * refresh listener for its own SwipeRefreshLayout.
 */
public class God_Fragment1 extends Fragment implements AdopterVideos.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
   View include,include3;
    /**
     * action names the request kind sent to the server and also chooses the branch in getData; the
     * category branch needs an id, the others are sent an empty or fixed id.
     */
    private  String id_2, name, eng,action;
    private boolean hasreachbottom = false;

    private LinearLayout popul, neww;
    private AdopterVideos adop1;
    GridLayoutManager grid;

    /**
     * Tab labels rebuilt from category1 each time a first page of the main listing arrives.
     */
    private List<String>wet;
    /**
     * Stays null until the first successful response; onCreateView and onRefresh use that null to
     * tell a first load from a reload.
     */
    private List<ReelsDataItem.VideoStatus> category = null;
    /**
     * Tab entries; index 0 is always the synthetic entry added in getData, so a tab position maps
     * straight to an index here.
     */
    private List<ReelsDataItem.Category> category1 = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    /**
     * True while the first card's listing (statusVideos) is selected, false for statusVideos2; the
     * card handlers only act when this changes.
     */
    private Boolean flag=true;
    private RecyclerView recy;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
   /**
    * Guards against overlapping requests; set before each getData call and cleared by setData, a
    * non-success reply or a failure.
    */
   private boolean isLoading = false;
    private int TOTAL_PAGES;
    private boolean isLastPage = false;
    /**
     * Next page to request; starts at 1 and is reset to 1 on every listing switch or refresh.
     */
    private int page = 1;
    /**
     * Index of the last tapped tab, reused to fetch later pages and refreshes of that category.
     */
    int pos=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_image_status, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        include3 = view.findViewById(R.id.include3);
        include3.setVisibility(View.VISIBLE);
        include = view.findViewById(R.id.include);
        recy = view.findViewById(R.id.recy);
        include.setVisibility(View.VISIBLE);
       nestedScrollView=view.findViewById(R.id.nestedscroll);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // The fixed id and labels for this screen; id_2 is passed only on the initial load and the
        // card switches.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "statusVideos";
        // A local single-row horizontal layout for the tab strip; the field of the same name is
        // only assigned in setData for the video grid.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recy.setLayoutManager(grid);
        CardView shareWwCard = view.findViewById(R.id.shareww1);
        CardView shareCard = view.findViewById(R.id.sharew1);
        neww = view.findViewById(R.id.neww);
        popul = view.findViewById(R.id.pop);
        // First card: switches back to statusVideos, resets paging, and swaps the two highlight
        // backgrounds.
        shareWwCard.setOnClickListener(v -> {
            if(!flag)
            {
                action = "statusVideos";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData("statusVideos",id_2,1);
             popul.setBackground(getContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                flag=true;
            }
        });
        // Second card: switches to statusVideos2 with the same reset; the flag check makes a
        // repeat tap a no-op.
        shareCard.setOnClickListener(v -> {
           if(flag)
           {
               action = "statusVideos2";
               page = 1;
               isLastPage = false;
               isLoading = true;
               getData("statusVideos2",id_2,1);
               popul.setBackground(getContext().getDrawable(R.drawable.buttonlog));
               neww.setBackground(getContext().getDrawable(R.drawable.new_butl));

               flag=false;
           }

        });

       // Load the next page once the scroll reaches the bottom of the content
       nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
           @Override
           public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

              // At the bottom when the content's bottom edge is within the viewport, e.g. child
              // bottom 2400, view height 800, scrollY 1600 gives 2400 <= 2400 and triggers a load.
              if (v.getChildAt(0).getBottom()
                   <= nestedScrollView.getHeight() + scrollY) {

                   // A zero delay posts the check to the next main-loop pass instead of running it
                   // inside the scroll callback.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {

                           if (!isLoading && !isLastPage) {
                               isLoading = true;
                               // Only the category endpoint needs the id of the selected tab; the
                               // other actions ignore the id.
                               if (action.equals("statusVideoscategory")) {

                                   getData(action,category1.get(pos).getId(),page);
                               } else {
                                   getData(action,"",page);
                               }
                           }

                       }
                   }, 0);
               }
           }
       });

        try {
            // First view creation loads page 1; if the view is rebuilt on an instance that already
            // holds videos, the list is cleared and paging restarts so the new adapter is not fed
            // stale pages.
            if(category==null){
                if (utility.isInternetAvailable(requireActivity())) {

                    if (!isLoading) {

                        isLoading = true;
                        getData(action,id_2,page);
                    }
                } else {
                    noInternet();

                }
            }
            else {
                if (utility.isInternetAvailable(requireActivity())) {
                    category.clear();
                    page = 1;
                    isLastPage = false;
                    if (!isLoading) {

                        isLoading = true;
                        getData(action, id_2, page);
                    }
                } else {
                    noInternet();

                }
            }
        } catch (Exception ignored) {

        }

        return view;

    }

    /**
     * Dispatches on action: the two main listings also rebuild the tab strip on page 1, while the
     * category listing only replaces or extends the video list. An action matching neither branch
     * sends no request and leaves isLoading unchanged.
     */
    private void getData(String action,final String id,final int page1) {
        if (action.equals("statusVideos") || action.equals("statusVideos2")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getImage17(action,page1, utility.appid).enqueue(new Callback<ReelsDataItem>() {
                @Override
                public void onResponse(Call<ReelsDataItem> call, Response<ReelsDataItem> response) {
                   try {
                       progressBar.setVisibility(View.GONE);
                       refreshlayout.setRefreshing(false);
                       if (response.body().getStatusvideo() != null && !response.body().getStatusvideo().isEmpty()) {
                           Log.d("response", response.body().getStatusvideo().get(0).getStatusvideo() + "");
                       }
                       if (response.body().getStatus().equals("Success")) {
                           // On page 1 the tabs are rebuilt with a fixed first entry of id "0"
                           // followed by the server's category list, and the video list is
                           // replaced; later pages append to the existing list.
                           if (page1 == 1) {
                               category1.clear();
                               ReelsDataItem.Category mixed = new ReelsDataItem.Category();
                               mixed.setCategory("मिश्रण");
                               mixed.setId("0");
                               category1.add(mixed);
                               if (category != null) {

                                   category.clear();
                               }
                               category1.addAll(response.body().getCategorylist());
                               wet = new ArrayList<>();
                               for (ReelsDataItem.Category category : category1) {
                                   wet.add(category.getCategory());
                               }
                               tabAdop adla = new tabAdop(getContext(), wet);
                               recyclerView.scheduleLayoutAnimation();
                               recy.setAdapter(adla);
                               adla.setClickListener(God_Fragment1.this);
                               // The list object from this response becomes the one the page-1
                               // adapter is built on, so later pages appended here show after
                               // notifyDataSetChanged.
                               category = response.body().getStatusvideo();
                           } else {
                               category.addAll(response.body().getStatusvideo());
                           }
                           // setData tests the field page, so it must run before the counter
                           // advances below; on a first load page is still 1 and the adapter is
                           // rebuilt.
                           setData(category);
                           int today = response.body().getCount();
                           // Ten items per page, rounded down: a count of 35 gives 3, so page
                           // moves 1 to 2 to 3 to 4, and on the reply for page 4 the test 4 <= 3
                           // fails and isLastPage stops further loads.
                           TOTAL_PAGES = today / 10;
                           if (page <= TOTAL_PAGES) {
                               page++;
                           } else {
                               isLastPage = true;
                           }

                       } else {
                           // A non-success status only clears the loading guard; the list and
                           // paging are left as they were.
                           isLoading = false;
                       }
                   }catch (Exception e)
                   {
                       progressBar.setVisibility(View.GONE);
                       refreshlayout.setRefreshing(false);
                       isLoading = false;
                   }
                }

                @Override
                public void onFailure(Call<ReelsDataItem> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        } else if (action.equals("statusVideoscategory")) {
            progressBar.setVisibility(View.VISIBLE);
            // Sends the id of the selected category along with the action, page and app id.
            API.getClient(utility.BASE_URL).getImage17ReelsBYCat(action,page1, utility.appid,id).enqueue(new Callback<ReelsDataItem>() {
                @Override
                public void onResponse(Call<ReelsDataItem> call, Response<ReelsDataItem> response) {
                   try {
                       progressBar.setVisibility(View.GONE);
                       refreshlayout.setRefreshing(false);
                       // Cleared here before the body is read, so this branch frees the guard even
                       // when the status is not Success.
                       isLoading = false;
                       if (response.body().getStatus().equals("Success")) {

                           if (page1 == 1) {

                               // Replaces the list without touching the tab strip, so the tabs
                               // stay as built by the main listing.
                               category = response.body().getStatusvideo();
                           } else {
                               category.addAll(response.body().getStatusvideo());
                           }
                           setData(category);
                           int today = response.body().getCount();
                           TOTAL_PAGES = today / 10;
                           if (page <= TOTAL_PAGES) {
                               page++;
                           } else {
                               isLastPage = true;
                           }

                       }
                   }catch (Exception e){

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
    }

    /**
     * Page 1 builds a fresh three-column grid, adapter and click listener and scrolls back to the
     * top; any other page only notifies the existing adapter, which therefore must already exist
     * from a page-1 load.
     */
    private void setData(List<ReelsDataItem.VideoStatus> category)
    {

        try {
            if (page == 1) {
                grid = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterVideos(requireActivity(), category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
                nestedScrollView.scrollTo(0,0);
            }
            else
            {
                adop1.notifyDataSetChanged();
            }
              isLoading=false;
        }catch (Exception e){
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

        Toast.makeText(getContext(),msg , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Pull-to-refresh: reloads the current action, using the saved tab position for the category
     * listing. page is reset to 1 only when a list already exists; offline, it just stops the
     * indicator.
     */
    @Override
    public void onRefresh()
    {
        try {
            if (utility.isInternetAvailable(requireActivity())) {
                refreshlayout.setRefreshing(true);
                if (category != null) {
                    Log.i("hhhhh", id_2 + page + action);
                    page = 1;
                    isLastPage = false;
                    // Skipped while a request is in flight; that request's callback will stop the
                    // indicator.
                    if (!isLoading) {

                        isLoading = true;
                        if (action.equals("statusVideoscategory")) {

                            getData(action, category1.get(pos).getId(), page);
                        } else {
                            getData(action, "", page);
                        }
                    }
                } else {

                    if (!isLoading) {

                        isLoading = true;
                        if (action.equals("statusVideoscategory")) {

                            getData(action, category1.get(pos).getId(), page);
                        } else {
                            getData(action, "", page);
                        }
                    }
                }
            } else {
                refreshlayout.setRefreshing(false);
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Opens ShortVideo at the tapped position, sharing the current list through the static
     * utility.categorySvh instead of the intent extras.
     */
    @Override
    public void itemclickme2(View view, final int position) {

        try {

            Intent in = new Intent(requireContext(), ShortVideo.class);
            in.putExtra("pos",position);
            in.putExtra("where",0);
            utility.categorySvh=category;
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows a transparent-background dialog whose yes button repeats the refresh logic; if still
     * offline it stops the indicator and opens a new dialog, so retries continue until a
     * connection exists or the dialog is cancelled.
     */
    private void noInternet() {
        try {

            AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
            alertDialog.setCancelable(true);
            View dialogview = getLayoutInflater().inflate(R.layout.no_internet, null);
            alertDialog.setView(dialogview);
            Button yes = dialogview.findViewById(R.id.btn_yes);
            Button cancel = dialogview.findViewById(R.id.btn_no);
            TextView textView=dialogview.findViewById(R.id.txt1);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      if (utility.isInternetAvailable(requireActivity())) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            Log.i("hhhhh", id_2 + page + action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {

                                isLoading = true;
                                if (action.equals("statusVideoscategory")) {

                                    getData(action, category1.get(pos).getId(), page);
                                } else {
                                    getData(action, "", page);
                                }
                            }
                        } else {

                            if (!isLoading) {

                                isLoading = true;
                                if (action.equals("statusVideoscategory")) {

                                    getData(action, category1.get(pos).getId(), page);
                                } else {
                                    getData(action, "", page);
                                }
                            }
                        }
                    } else {
                        refreshlayout.setRefreshing(false);
                        noInternet();
                    }
                    alertDialog.dismiss();
                }
            });
            // Skips showing the dialog when the host activity is finishing.
            if(!requireActivity().isFinishing())
            {
                alertDialog.show();
            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Tab click: position 0 is the synthetic first tab and loads the plain statusVideos listing,
     * while any other position loads that category's videos by its id. The position is kept in pos
     * so scroll and refresh fetch more of the same tab.
     */
    @Override
    public void itemclickme3(View view, int position) {
        pos=position;
        if (position == 0) {
            action = "statusVideos";
            page = 1;
            isLastPage = false;

             getData("statusVideos","",1);
        } else {
            action = "statusVideoscategory";
            page = 1;
            isLastPage = false;
             getData("statusVideoscategory",category1.get(position).getId(),page);
        }
    }


}
