/*
 * Shows a paged two-column grid of status images fetched over Retrofit, with a horizontal strip of
 * category tabs above it. onCreate wires the views and starts the first getData call. getData
 * picks the endpoint from the current action string, and its callbacks either replace the list
 * (page 1) or append to it before handing it to setData, which builds or updates the grid adapter.
 * The fields page, isLoading, isLastPage, action and pos are shared by the scroll listener,
 * pull-to-refresh, the two sort cards and tab clicks, and each of these resets page to 1 before a
 * fresh request. Tapping an image opens a full-screen viewer, which reads the list from a static
 * field.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageStatusActivity extends AppCompatActivity implements AdopterImages.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Images shown in the grid. Null until the first successful page-1 response, then replaced on
     * each page-1 load and appended to on later pages.
     */
    private List<StatusDataItem.Festival> category=null;
    /**
     * Tab entries. Index 0 is a locally built entry with id "0" and the server categories follow
     * it, so a tab position indexes straight into this list.
     */
    private List<StatusDataItem.Category> category1=new ArrayList<>();
    /**
     * Names from category1 in the same order, handed to the tab adapter.
     */
    private List<String> wet;
    /**
     * Set to count / 10 from the latest response and compared with page to decide whether another
     * page exists.
     */
    private int TOTAL_PAGES;
    private RecyclerView recy,recyclerView;

    private boolean hasreachbottom=false;
    private android.view.View include3,include;
    private SwipeRefreshLayout refreshlayout;
    /**
     * action picks the endpoint ("statusImages", "statusImages2" or "statusImagescategory"), and
     * response callbacks compare their captured action against it.
     */
    private String id_2,eng,name,action;
    /**
     * True while the "statusImages" card is selected. Both card listeners check it, so tapping the
     * card that is already selected does nothing.
     */
    private Boolean flag=true;
    private    LinearLayout popul,neww;
    private NestedScrollView nestedScrollView;
    /**
     * Blocks overlapping requests from scrolling and refreshing. Each request path sets it before
     * calling getData, and the callbacks clear it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page to request. It is advanced only inside the response callbacks, never when a
     * request is sent.
     */
    private int page=1;
    /**
     * List size before an append, used as the start of the inserted range.
     */
    private int prevSize;
    private ProgressBar progressBar;
    private AdopterImages adop1;
    StaggeredGridLayoutManager grid;
    /**
     * Index of the last tapped tab, used to find the category id when scrolling or refreshing in
     * category mode.
     */
    int pos=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences preferences=getSharedPreferences("lang", Context.MODE_PRIVATE);
        // The "flag" boolean in the "lang" preferences picks the title string. When it is missing,
        // the default false selects R.string.quotes.
        if(!preferences.getBoolean("flag",false)){
            getSupportActionBar().setTitle(getResources().getString(R.string.quotes));
        }else{
            getSupportActionBar().setTitle(getResources().getString(R.string.quotese));
        }
        recy=findViewById(R.id.recy);
        recyclerView=findViewById(R.id.recycleview);
        refreshlayout=findViewById(R.id.refreshlayout);
        progressBar=findViewById(R.id.load_video3);
        include3=findViewById(R.id.include3);
        include=findViewById(R.id.include);
        recy=(RecyclerView)findViewById(R.id.recy);
        include.setVisibility(View.VISIBLE);
        refreshlayout.setOnRefreshListener(this);
        nestedScrollView=(NestedScrollView)findViewById(R.id.nestedscroll);
        refreshlayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.GREEN);
        id_2="7";
        name="Bhajan";
        eng="Bhajan";
        action="statusImages";
        // One row laid out horizontally, so the tabs scroll sideways.
        GridLayoutManager  manager = new GridLayoutManager(this,1,RecyclerView.HORIZONTAL,false);
        recy.setLayoutManager(manager);
        include3.setVisibility(View.VISIBLE);
        CardView shareww=findViewById(R.id.shareww1);
        CardView share=findViewById(R.id.sharew1);
        neww=(findViewById(R.id.neww));
        popul=(findViewById(R.id.pop));
        shareww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging and marks loading before the request, so a scroll to the bottom
                // during the load cannot fire a second request.
                if(!flag){
                    action="statusImages";
                    page=1;
                    isLastPage=false;
                    isLoading=true;
                    getData(action,id_2,page);
                    popul.setBackground(getDrawable(R.drawable.new_butl));
                    neww.setBackground(getDrawable(R.drawable.buttonlog));
                    flag=true;
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the other card: switches to "statusImages2" and swaps the two
                // backgrounds.
                if(flag){
                    action="statusImages2";
                    page=1;
                    isLastPage=false;
                    isLoading=true;
                    getData(action,id_2,page);
                    popul.setBackground(getDrawable(R.drawable.buttonlog));
                    neww.setBackground(getDrawable(R.drawable.new_butl));
                    flag=false;
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom test: the content's bottom edge is within the viewport. For example,
                // content 2000 px tall, viewport 800 px and scrollY 1200 gives 2000 <= 2000, so
                // loading triggers.
                if (v.getChildAt(0).getBottom()
                        <= (nestedScrollView.getHeight() + scrollY)) {
                    //scroll view is at bottom
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The isLoading and isLastPage checks keep the many scroll events near
                            // the bottom from stacking requests. The zero delay only moves the
                            // check to a later turn of the message loop.
                            if (!isLoading && !isLastPage) {
                                isLoading=true;

                                // Category mode needs the id of the tab at pos. The other modes
                                // ignore the id argument.
                                if(action.equals("statusImagescategory"))
                                    getData(action,category1.get(pos).getId(),page);
                                else
                                    getData(action,"",page);
                            }
                        }
                    }, 0);
                }
            }
        });
        // id_2 is passed here, but the "statusImages" branch of getData does not send the id to
        // the server.
        if(category==null){
            if(utility.isInternetAvailable(this)){
                if(!isLoading){
                    isLoading=true;
                    getData(action,id_2,page);
                }
            }
        }else{
            if(utility.isInternetAvailable(this)) {
               category.clear();
                if(!isLoading){
                    isLoading=true;
                    getData(action,id_2,page);
                }
            }
        }

    }

    /**
     * Sends one page request. The endpoint is chosen by the action argument, and the id is used
     * only for "statusImagescategory".
     */
    private void getData(String action, final String id, final int page) {
        if(action.equals("statusImages")||action.equals("statusImages2")){
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL)
                    .getStatusImage(action,page,utility.appid)
                    .enqueue(new Callback<StatusDataItem>() {
                        @Override
                        public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                            // The callback captured the action it was sent for. If the user has
                            // switched mode since then, the response is dropped.
                            if (!action.equals(ImageStatusActivity.this.action)) return;
                            // Any exception thrown while handling the response, such as from a
                            // null body, is caught, and the handler only hides the progress bar.
                            try {
                                progressBar.setVisibility(View.GONE);
                                refreshlayout.setRefreshing(false);
                                isLoading=false;
                                if (response.body().getStatus().equals("Success")) {
                                    if (page == 1) {
                                        // On page 1 of the sort endpoints the tab list is rebuilt:
                                        // the local id "0" entry first, then the server
                                        // categories.
                                        category1.clear();
                                        StatusDataItem.Category categorye=new StatusDataItem.Category();
                                        categorye.setCategory("मिश्रण");
                                                categorye.setId("0");
                                        category1.add(categorye);
                                        if(category!=null)
                                            category.clear();
                                        category1.addAll(response.body().getCategorylist());
                                         wet=new ArrayList<>();
                                         for(StatusDataItem.Category st:category1)
                                             wet.add(st.getCategory());
                                        tabAdop adop = new tabAdop(ImageStatusActivity.this, wet);
                                        recyclerView.scheduleLayoutAnimation();
                                        recy.setAdapter(adop);
                                        adop.setClickListener(ImageStatusActivity.this);
                                        // The list is replaced by the response's list rather than
                                        // copied into the old one.
                                        category = response.body().getStatusimages();
                                    }else{
                                        // Records the old size so setData can announce only the
                                        // appended range.
                                        prevSize = category.size();
                                        category.addAll(response.body().getStatusimages());
                                    }
                                    setData(category);
                                    int count = response.body().getCount();
                                    // Example: count 35 gives TOTAL_PAGES 3. The field page (not
                                    // the argument) goes 1→2→3→4 as pages 1 to 3 arrive. When page
                                    // 4 arrives, 4 > 3, so isLastPage is set and scrolling stops
                                    // requesting.
                                    TOTAL_PAGES = count / 10;

                                    //before increase page size is compared
                                    if (ImageStatusActivity.this.page <= TOTAL_PAGES) {
                                        ImageStatusActivity.this.page = ImageStatusActivity.this.page + 1;
                                    } else {
                                        isLastPage = true;
                                    }


                                }

                            }catch (Exception e) {
                                progressBar.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(Call<StatusDataItem> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            isLoading=false;
                        }
                    });
        }else if(action.equals("statusImagescategory")){
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL)
                    .getStatusImageByCat(action,page,utility.appid,id)
                    .enqueue(new Callback<StatusDataItem>() {
                        @Override
                        public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                            if (!action.equals(ImageStatusActivity.this.action)) return;
                            try {
                                progressBar.setVisibility(View.GONE);
                                refreshlayout.setRefreshing(false);
                                isLoading=false;
                                if (response.body().getStatus().equals("Success")) {
                                    if (page == 1) {

                                        // The category endpoint leaves the tabs as they are and
                                        // only replaces or extends the image list.
                                        category = response.body().getStatusimages();
                                    }else{
                                        prevSize = category.size();
                                        category.addAll(response.body().getStatusimages());
                                    }
                                    setData(category);
                                    int count = response.body().getCount();
                                    // Same page arithmetic as the sort branch: count / 10 with
                                    // integer division.
                                    TOTAL_PAGES = count / 10;

                                    //before increase page size is compared
                                    if (ImageStatusActivity.this.page <= TOTAL_PAGES) {
                                        ImageStatusActivity.this.page = ImageStatusActivity.this.page + 1;
                                    } else {
                                        isLastPage = true;
                                    }

                                }

                            }catch (Exception e) {
                                progressBar.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(Call<StatusDataItem> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            isLoading=false;
                        }
                    });
        }

    }

    private void setData(List<StatusDataItem.Festival> category) {
        try {
            // At this point the page field still equals the page just fetched, because the
            // callbacks increment it only after calling setData.
            if (page == 1) {
                // Page 1 rebuilds the two-column staggered layout and a new adapter over the list
                // that just replaced the old one.
                grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount(2);
                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterImages(this, category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
            } else {
                // Later pages only notify the new range. For example, prevSize 10 and size 20
                // inserts 10 items starting at position 10.
                adop1.notifyItemRangeInserted(prevSize, category.size() - prevSize);
            }
            isLoading=false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if(utility.isInternetAvailable(this)){

            refreshlayout.setRefreshing(true);

            // With a list already loaded, paging restarts from page 1. Otherwise the request goes
            // out with the current page value.
            if(category!=null){
                page=1;
                isLastPage=false;

                if(!isLoading){
                    isLoading=true;
                    // Refresh keeps the current mode: a category refresh uses the tab at pos, and
                    // the other modes pass an empty id.
                    if(action.equals("statusImagescategory"))
                        getData(action,category1.get(pos).getId(),page);
                    else
                        getData(action,"",page);
                }
            }else{
                if(!isLoading){
                    isLoading=true;
                    if(action.equals("statusImagescategory"))
                        getData(action,category1.get(pos).getId(),page);
                    else
                        getData(action,"",page);
                }
            }

        }else{
            // Without a connection, no request is made and the spinner is stopped straight away.
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme2(android.view.View view, final int position) {
        try {
            Intent intent = new Intent(this, ImageViewFullScreen.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 0);
            // The full list is shared through the static utility.categoryImh rather than the
            // intent. The viewer receives only the tapped position in it.
            utility.categoryImh=category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The custom enter and exit animations are set for the viewer transition.
            overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up button behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme3(android.view.View view, int position) {
        // Stored so that later scroll and refresh requests in category mode use this tab's id.
        pos=position;
        // Tab 0 is the locally added entry. It returns to "statusImages" but does not touch flag
        // or the card backgrounds.
        if(position==0) {
            action = "statusImages";
            page = 1;
            isLastPage = false;
            getData(action, "", page);
        }
        else{
            // Changing action makes any still-pending response for the previous mode return early
            // in its callback.
            action = "statusImagescategory";
            page = 1;
            isLastPage = false;

            // The position indexes category1 directly, since the tab adapter's names were built
            // from it in the same order.
            getData(action, category1.get(position).getId(), page);
        }
    }
}
