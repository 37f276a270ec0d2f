/*
 * Shows a paged grid of live wallpapers fetched over Retrofit, with two listing modes
 * ("live_wallpaper" and "live_wallpaper2") switched by buttons, and a horizontal strip of category
 * tabs built from the first page of a listing response. Every load goes through getData. Its
 * callbacks replace or extend the shared wallpaper list, pass it to setData to rebuild or refresh
 * the adapter, and then advance page or set isLastPage from the count the server reports. The
 * fields action, page, isLastPage, isLoading and pos carry the current mode between the click
 * handlers, the bottom-of-scroll listener, pull-to-refresh and the offline retry dialog. Tapping a
 * wallpaper opens a full-view screen and shares the list with it through a static utility field.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.Adop.LiveAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both the wallpaper grid adapter (itemclickme2) and the tab
 * strip adapter (itemclickme3), and as the swipe-refresh listener.
 */
public class LiveWallpaper extends AppCompatActivity implements LiveAdop.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private boolean hasreachbottom = false;
    private LinearLayout neww,popul;
    private LiveAdop adop1;
    /**
     * Wallpapers shown in the grid. It is null until the first successful response, replaced on
     * page 1 and appended to on later pages. The adapter holds this same list instance, so
     * notifyDataSetChanged picks up appended items.
     */
    private List<WallpaperDataItem.Festival> category = null;
    /**
     * Tab categories. After a page-1 listing response, index 0 is an entry built locally with id
     * "0" and the rest come from the server, so a tab position maps directly to an index here.
     */
    private List<WallpaperDataItem.Cat> category1 = new ArrayList<>();
    /**
     * True while the first listing mode ("live_wallpaper") is selected. The two mode buttons only
     * act when they would change it.
     */
    private  Boolean flag=true;
          private String id_2, name, action,eng;
    GridLayoutManager grid;

  /**
   * Page count taken from the last response's total using integer division by ten; for example, a
   * count of 35 gives 3.
   */
  private   int TOTAL_PAGES;
    private RecyclerView recyclerView,recy;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page number to request. It is reset to 1 on every mode, tab or refresh switch and
     * advanced by the response callbacks.
     */
    private int page = 1;
    private NestedScrollView ns;
       private List<String> wet;
   private ProgressBar progressBar;
    private View include,include3;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Index of the selected tab in category1, used when more pages of a category listing are
     * requested.
     */
    int pos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Language preference: when the stored flag is true, the alternate wallpaper title string
        // is used.
        SharedPreferences share= getSharedPreferences("lang", MODE_PRIVATE);
          boolean is=share.getBoolean("flag",false);
          if(!is)
          getSupportActionBar().setTitle(getResources().getString(R.string.wallpaper));
            else{
          getSupportActionBar().setTitle(getResources().getString(R.string.wallpapere));

          }

        recyclerView = findViewById(R.id.recycleview);

        refreshlayout= findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        ns=findViewById(R.id.nestedscroll);
        include3=findViewById(R.id.include3);

         include=findViewById(R.id.include);
          recy=findViewById(R.id.recy);
          include.setVisibility(View.VISIBLE);
          refreshlayout.setOnRefreshListener(this);
          refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
          // Initial values. id_2 is passed for the first listing load, but the listing branch of
          // getData does not send the id.
          id_2 = "7";
          name = "Bhajan";
          eng="Bhajan";
          action="live_wallpaper";
          include3.setVisibility(View.VISIBLE);
          CardView shre=findViewById(R.id.shareww1);

          CardView pop=findViewById(R.id.sharew1);
          neww=findViewById(R.id.neww);
          popul=findViewById(R.id.pop);
          // Single-row horizontal grid for the category tab strip; this local is separate from the
          // grid field used by setData.
          GridLayoutManager grid=new GridLayoutManager(this,1,RecyclerView.HORIZONTAL,false);
       recy.setLayoutManager(grid);




        // Switches back to the first listing mode. page and isLastPage are reset before loading so
        // the response replaces the list instead of appending to it. These button handlers call
        // getData directly without going through the isLoading check.
        shre.setOnClickListener(view -> {
            if(!flag) {
                action="live_wallpaper";

                page = 1;
                isLastPage = false;

                getData("live_wallpaper", id_2, 1);
                popul.setBackground(getDrawable(R.drawable.new_butl));
                neww.setBackground(getDrawable(R.drawable.buttonlog));
                flag=true;
            }
        });

        pop.setOnClickListener(view -> {
            if(flag) {
                action="live_wallpaper2";
                page = 1;
                isLastPage = false;
                getData("live_wallpaper2", id_2, 1);
                popul.setBackground(getDrawable(R.drawable.buttonlog));
                neww.setBackground(getDrawable(R.drawable.new_butl));

                flag=false;
            }
        });
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires once the bottom of the scroll content is inside the viewport; for example,
                // with a content bottom of 2000 and a view height of 800, it fires when scrollY
                // reaches 1200.
                if(v.getChildAt(0).getBottom()<= (ns.getHeight() + scrollY)){
                    //reach bottom
                    //fire new query
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                // Category listings need the selected tab's id; the listing modes
                                // send none.
                                if(action.equals("live_wallpapercategory")){
                                    getData(action, category1.get(pos).getId(), page);
                                }
                                else {
                                    getData(action, "", page);
                                }
                            }

                        }
                    },0);
                }
            }
        });



        // On a fresh instance category is still null, so the first branch loads page 1 of the
        // current mode or shows the offline dialog.
        if (category == null) {
            if (utility.isInternetAvailable(LiveWallpaper.this)) {

                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);

                }

            } else {
                noInternet();


            }

        } else {
            if (utility.isInternetAvailable(LiveWallpaper.this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);




                }
            } else {
                noInternet();

            }
        }




    }



    /**
     * The action bar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads one page for the given action. The listing actions also rebuild the category tabs on
     * page 1, and the category action sends the tab id. Both callbacks clear isLoading and the
     * refresh spinner whether the call succeeds or fails.
     */
    private void getData(String key, final String id, final int ps) {


        if (key.equals("live_wallpaper") ||key.equals("live_wallpaper2")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getWallpaper(key,ps,utility.appid).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Cleared before the body is read, so a null body that throws into the
                        // catch below still lets the next load start.
                        isLoading = false;

                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {

                            // Page 1 rebuilds the tab list from scratch. The prepended entry lands
                            // at tab position 0, which itemclickme3 treats as a return to the
                            // first listing mode.
                            if (ps == 1) {
                                category1.clear();
                                WallpaperDataItem.Cat wet1=new WallpaperDataItem.Cat();
                                wet1.setCategory("\u092e\u093f\u0936\u094d\u0930\u0923");
                                wet1.setId("0");
                                category1.add(wet1);
                                if (category != null)
                                    category.clear();
                                category1.addAll(response.body().getCategory());
                                wet= new ArrayList<>();
                                // Tab labels are copied into wet in the same order as category1,
                                // keeping label positions aligned with category ids.
                                for (WallpaperDataItem.Cat wet4:category1) {
                                    wet.add(wet4.getCategory());

                                }
                                tabAdop adop = new tabAdop(LiveWallpaper.this, wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(adop);
                                adop.setClickListener(LiveWallpaper.this);

                                  // The new page replaces the list; setData sees page still at 1
                                  // and builds a fresh adapter around it.
                                  category=response.body().getWallpapers();
                            } else {
                                category.addAll(response.body().getWallpapers());


                            }
                            // setData runs before page is advanced, so on a page-1 load it still
                            // sees 1 and recreates the adapter, while later pages only notify.
                            setData(category);
                            int count=response.body().getCount();
                             TOTAL_PAGES=count/10;
                            // Worked example with a count of 35 (TOTAL_PAGES 3): the responses to
                            // pages 1, 2 and 3 move page to 2, 3 and 4. The response to page 4
                            // finds 4 > 3 and sets isLastPage, so scrolling stops requesting.
                            if (page <= TOTAL_PAGES) {
                                page=page+1;
                            }
                            else
                                isLastPage=true;




                        }

                    } catch (Exception e) {
                        // Any exception during handling, including a null body or a missing list,
                        // only hides the progress bar; the data on screen stays as it was.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<WallpaperDataItem> call, Throwable t) {

                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                }
            });}
        else if (key.equals("live_wallpapercategory")){
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getWallpaperByCat(key,ps, utility.appid,id).enqueue(new Callback<WallpaperDataItem>() {
                @Override
                public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {

                            if (ps == 1) {
                                // Category listings never touch the tab strip, so category1 and
                                // pos stay valid for later pages.
                                category = response.body().getWallpapers();
                            } else {
                                category.addAll(response.body().getWallpapers());

                            }
                            setData(category);
                            int count=response.body().getCount();
                            TOTAL_PAGES=count/10;
                            if (page <= TOTAL_PAGES) {
                                page=page+1;
                            }
                            else isLastPage=true;



                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<WallpaperDataItem> call, Throwable t) {

                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                }
            });

        }




    }

    /**
     * With page at 1 or below, a new three-column grid and adapter are installed and the scroll
     * view returns to the top; otherwise the existing adapter is told its list changed. The span
     * count of 2 given to the constructor is replaced by 3 before use.
     */
    private void setData(List<WallpaperDataItem.Festival> category) {
        if (page <= 1) {
            grid = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            grid.setSpanCount(3);
            recyclerView.setLayoutManager(grid);
        adop1 = new LiveAdop(this, category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(this);
            ns.smoothScrollTo(0,0);
        } else adop1.notifyDataSetChanged();
   }

    @Override
    public void itemclickme2(View view, final int position) {
        try {
            // Hands the current list over through the static utility.categoryWah, so the "pos"
            // extra indexes into the same list the grid shows.
            Intent intent=new Intent(LiveWallpaper.this,LiveFullViewActivity.class);
            intent.putExtra("pos",position);
            utility.categoryWah= category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Offline dialog whose retry button repeats the connectivity check. If still offline it opens
     * another copy of this dialog; otherwise it reloads the current mode or category. The dialog
     * is dismissed after either outcome.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(view);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        Button btn_no = (Button) view.findViewById(R.id.btn_no);

        TextView txt1 = (TextView) view.findViewById(R.id.txt1);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utility.isInternetAvailable(LiveWallpaper.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh", id_2 + page + action);

                        // With data already present the retry restarts from page 1; with no data
                        // yet it keeps the current page.
                        page = 1;
                        isLastPage=false;

                        if (!isLoading) {
                            isLoading = true;
                            if(action.equals("live_wallpapercategory")){
                                getData(action, category1.get(pos).getId(), page);
                            }
                            else {
                                getData(action, "", page);
                            }
                        }
                        } else {
                        if (!isLoading) {
                            isLoading = true;
                            if(action.equals("live_wallpapercategory")){
                                getData(action, category1.get(pos).getId(), page);
                            }
                            else {
                                getData(action, "", page);
                            }

                        }
                    }

                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();


                }
                dialog.dismiss();
            }
        });

          // Skipped while the activity is finishing, since showing a dialog on a finishing
          // activity can fail with a bad window token.
          if (!isFinishing())
        dialog.show();
    }



    /**
     * Pull-to-refresh follows the same rules as the retry button: it reloads from page 1 when a
     * list exists, otherwise loads the current page, and skips the load if one is already in
     * flight. When offline it only stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(LiveWallpaper.this)) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);

                page = 1;
                isLastPage=false;

                if (!isLoading) {
                    isLoading = true;
                    if(action.equals("live_wallpapercategory")){
                        getData(action, category1.get(pos).getId(), page);
                    }
                    else {
                       getData(action, "", page);
                    }

                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    if(action.equals("live_wallpapercategory")){
                        getData(action, category1.get(pos).getId(), page);
                    }
                    else {
                        getData(action, "", page);
                    }

                }
            }

        } else
            refreshlayout.setRefreshing(false);
    }

    /**
     * Tab click. Position 0 returns to the first listing mode and reloads page 1 with the tabs
     * rebuilt; any other position loads page 1 of that category using its id from category1. The
     * chosen position is stored in pos for later pages and refreshes.
     */
    @Override
    public void itemclickme3(View view, int position) {
    pos=position;

    if(position==0) {
        action="live_wallpaper";
        page = 1;
        isLastPage = false;
        getData("live_wallpaper", "",1);

    }
    else {
        action="live_wallpapercategory";
        page = 1;
        isLastPage = false;
        getData("live_wallpapercategory", category1.get(position).getId(), page);

    }


    }
}
