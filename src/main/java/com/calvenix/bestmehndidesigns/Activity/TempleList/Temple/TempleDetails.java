/*
 * Shows one temple's details, fetched by the id passed in the intent. onCreate binds the views,
 * fills a horizontal strip with five fixed section labels and calls getData. The Retrofit callback
 * fills the banner slider through setSlider and builds a five-page TemplePagerAdop for the lower
 * pager from the response's text, contact fields and gallery. Swiping that pager is disabled, so
 * tapping a label in itemclickme3 is the only way to change pages, and the tapped position is used
 * directly as the page index.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Search.Adop.searchTabAdop;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop.SliderAdopter2;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop.TemplePagerAdop;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.Information;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleDetailItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ZoomInTransformer;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TempleDetails extends AppCompatActivity  implements searchTabAdop.ItemClickListener{
    private Handler sliderHandler = new Handler();
    private TabLayout tabLayout;
    private CollapsingToolbarLayout  ctb;
    /**
     * view2 is the banner slider at the top; vieww2 is the section pager driven by the label
     * strip.
     */
    private ViewPager2 view2,vieww2;
    /**
     * Replaced in onCreate by the "id" intent extra, which is null if the extra is absent; it is
     * sent as-is to the request.
     */
    private String tempId="";
    private String Details,History,Mehatav;
    /**
     * Banner URLs in response order, at most five; the first one is also handed to the pager
     * adapter.
     */
    private ArrayList<String> bannerA=new ArrayList<>();
    /**
     * Holds the Information built from each successful response, handed to the pager adapter.
     */
    private ArrayList<Information> infy=new ArrayList<>();
    private ArrayList<TempleDetailItem.TempleGallery> tempGallery=new ArrayList<>();
    private ProgressBar progressBar;
    private  View include;
    private RecyclerView recy;
    private  List<String> wet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.templedeatils2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        include=findViewById(R.id.include);
        setSupportActionBar(toolbar);
        // Throws if the theme gives no action bar, so the next line can call getSupportActionBar
        // without a check.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tempId= getIntent().getStringExtra("id");
        ctb = findViewById(R.id.ctb);
        // Fixed title shown only until a successful response replaces it with the temple name.
        ctb.setTitle("Shree Ram temple");
        ctb.setCollapsedTitleTextColor(Color.BLACK);
        LinearLayout layout1 = findViewById(R.id.adView);
        view2 = findViewById(R.id.view2);
        vieww2=findViewById(R.id.vieww2);
        progressBar=findViewById(R.id.load_video22);
         recy=findViewById(R.id.recy);
        // Span count 1 with horizontal orientation lays the labels out in a single scrolling row.
        GridLayoutManager grid=new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recy.setLayoutManager(grid);
         // Label index equals page index in vieww2, so reordering these means reordering the pager
         // pages too.
         wet=new ArrayList<>();
         wet.add("Details");
        wet.add("History");
        wet.add("Belief");
        wet.add("Information");
        wet.add("Gallery");
        searchTabAdop adop=new searchTabAdop(this,wet);
        recy.setAdapter(adop);
        adop.setClickListener(this);

        // Called last because the callback touches views that must already be bound.
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit on Android delivers this callback on the main thread, so it can touch views
        // directly.
        retrofit2.Call<TempleDetailItem> call = API.getClient(utility.BASE_URL).getTempleDetails("templedetails",tempId,utility.appid);
        call.enqueue(new Callback<TempleDetailItem>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<TempleDetailItem> call, Response<TempleDetailItem> response) {
                // Any exception, for example a null body, ends here and only hides the progress
                // bar; include is made visible before the status check, so it shows even when the
                // status is not Success.
                try {
                   progressBar.setVisibility(View.INVISIBLE);
                     include.setVisibility(View.VISIBLE);
                    if (response.body().getStatus().equals("Success")) {
                        // Banners are taken in order and the chain stops at the first empty one:
                        // banner1 and banner2 set, banner3 empty and banner4 set gives two
                        // entries; an empty banner1 leaves the list empty.
                        if (!response.body().getTemple().getBanner1().equals("")) {
                            bannerA.add(response.body().getTemple().getBanner1());
                            if (!response.body().getTemple().getBanner2().equals("")) {
                                bannerA.add(response.body().getTemple().getBanner2());
                                if (!response.body().getTemple().getBanner3().equals("")) {
                                    bannerA.add(response.body().getTemple().getBanner3());
                                    if (!response.body().getTemple().getBanner4().equals("")) {
                                        bannerA.add(response.body().getTemple().getBanner4());
                                        if (!response.body().getTemple().getBanner5().equals("")) {
                                            bannerA.add(response.body().getTemple().getBanner5());
                                        }
                                    }
                                }
                            }
                        }
                        // Concatenating with "" turns a null name into the text "null" instead of
                        // throwing.
                        ctb.setTitle(""+response.body().getTemple().getName());
                        setSlider(bannerA);
                        Details=response.body().getTemple().getDetails();
                        History=response.body().getTemple().getHistory();
                        Mehatav=response.body().getTemple().getManyta();
                        tempGallery=response.body().getTemplegallery();
                        Information information=new Information();
                        information.setMailid(response.body().getTemple().getEmailaddress());
                        information.setMobile(response.body().getTemple().getMobileno());
                        information.setWebsite(response.body().getTemple().getWebsite());
                        information.setAdd(response.body().getTemple().getAddress());
                        information.setFb(response.body().getTemple().getFacebook());
                        information.setInsta(response.body().getTemple().getInstagram());
                        information.setTwitter(response.body().getTemple().getTwitter());
                        information.setYt(response.body().getTemple().getYoutube());
                        information.setTiming(response.body().getTemple().getTiming());
                        infy.add(information);

                        // The page count 5 matches the five labels; with no banners an empty
                        // string is passed instead of calling get(0) on an empty list.
                        TemplePagerAdop hole = new TemplePagerAdop(TempleDetails.this, TempleDetails.this, 5, Details, History, Mehatav, infy, tempGallery, bannerA.isEmpty() ? "" : bannerA.get(0),response.body().getTemple().getName());
                        vieww2.setAdapter(hole);
                        vieww2.setOffscreenPageLimit(1);
                        // Turns off swiping, leaving label taps as the only page change.
                        vieww2.setUserInputEnabled(false);
                        utility.setContentView(tempId,"templelist");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onFailure(Call<TempleDetailItem> call, Throwable t) {
                // Network or parse failures are only logged and the spinner hidden; no retry is
                // made.
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Called once per successful response with the collected banner URLs, even when the list is
     * empty.
     */
    private void setSlider(List<String> st) {
        view2.setAdapter(new SliderAdopter2(st, view2));
        view2.setClipToPadding(false);
        // Both clip flags off let neighbouring pages draw outside the pager's padding and child
        // bounds.
        view2.setClipChildren(false);
        view2.setOffscreenPageLimit(3);
        // Child 0 of a ViewPager2 is its internal RecyclerView; this removes its overscroll glow.
        view2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        tabLayout=findViewById(R.id.tab);
        // The mediator needs the adapter set first, which the line above does; the empty strategy
        // leaves each tab without text, one per banner.
        new TabLayoutMediator(tabLayout, view2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {

            }
        }).attach();
        ViewPager2.PageTransformer pageTransformer = new ZoomInTransformer();
        view2.setPageTransformer(pageTransformer);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if(id==android.R.id.home){
            onBackPressed();
            return  true;}
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme3(View view, int position) {
        // Position comes from the label strip and is used as the page index unchanged.
        vieww2.setCurrentItem(position);

    }
}
