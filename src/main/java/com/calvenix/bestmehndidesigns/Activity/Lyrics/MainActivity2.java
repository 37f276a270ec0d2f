/*
 * Pages through lyrics entries one per screen, starting from the list already held in
 * utility.categoryBlh at the position given by the "pos" extra. onCreate works out the next page
 * number from that list, hands the same list object to Blog_Adopter and jumps to the position. On
 * reaching the last entry, the page callback calls getData, which appends the next page and
 * refreshes the adapter. The fields page, isLoading and isLastPage are shared by the callback and
 * getData; they keep at most one request in flight and stop requests once the server runs out.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.Blog_Adopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity2 extends AppCompatActivity {


    private Blog_Adopter adop1;
    private List<BlogItem.lyricstext> category = null;
    private String categoryId;
    private String name;
    private String englishName;
    private String action;
    private ImageView leftimg;
    private int pos;
    private ProgressBar progressBar;
    private boolean hasreachbottom = false;

    int page = 2;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;

    private ViewPager2 viewPager2;
    StaggeredGridLayoutManager grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity2);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // The try means a missing list or an out-of-range position leaves the default title
            // instead of crashing.
            getSupportActionBar().setTitle("" + utility.categoryBlh.get(getIntent().getIntExtra("pos", 0)).getLyricsTitle());
        } catch (Exception e) {

        }
        viewPager2 = findViewById(R.id.viewpager2);
        leftimg = findViewById(R.id.imageButton7);

        progressBar = findViewById(R.id.load_video3);
        // The hint arrow is visible only while its animation runs and is hidden when the animation
        // ends.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.leftoright);
        leftimg.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftimg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftimg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        categoryId = "7";
        name = "Bhajan";
        englishName = "Bhajan";
        action = "lyricstext";
        pos = getIntent().getIntExtra("pos", 0);


        // category refers to the same list object as utility.categoryBlh, so entries appended
        // later are seen through both names, including by the title lookup in onPageSelected.
        category = utility.categoryBlh;
        // Assuming ten entries per server page, the next page follows from the count already
        // loaded: 30 entries gives page 4. A count that is not a multiple of ten means the last
        // page was partial, so 25 entries marks the end. An empty list gives page 1 and is not
        // marked last.
        page = (category.size() / 10) + 1;

        if ((category.size()) % 10 != 0) {
            isLastPage = true;
        }

        adop1 = new Blog_Adopter(MainActivity2.this, category);


        viewPager2.setAdapter(adop1);
        // Passing false jumps straight to the chosen entry without animating through the earlier
        // ones.
        viewPager2.setCurrentItem(pos, false);


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getSupportActionBar().setTitle("" + utility.categoryBlh.get(position).getLyricsTitle());
                // The next page loads only when the last loaded entry is shown. isLoading blocks a
                // second request until a callback clears it, and isLastPage stops requests after
                // the end.
                if (position == category.size() - 1) {
                    if (!isLastPage && !isLoading) {
                        isLoading = true;
                        getData(action, categoryId, page);
                    }
                }
                // Called for every selected entry with its id and "blog".
                utility.setContentView(category.get(position).getId(),"blog");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void getData(String listName, String id, int pageno) {

        progressBar.setVisibility(View.VISIBLE);
        Call<BlogItem> call = API.getClient(utility.BASE_URL).getLyricsText(listName, pageno, utility.appid);
        call.enqueue(new Callback<BlogItem>() {
            @Override
            public void onResponse(Call<BlogItem> call, Response<BlogItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list with the response; later pages append to it, so
                        // earlier positions stay valid.
                        if (pageno == 1) {
                            category = response.body().getLyricstext();
                        } else {
                            category.addAll(response.body().getLyricstext());
                        }
                        setData(category);
                        Integer val = response.body().getCount();
                        // The server's total count is divided by ten with integer division, and
                        // page only advances while it is within that bound. Example: a count of 45
                        // gives 4, so starting at page 3 the requests go to pages 3, 4 and 5;
                        // after page 5 exceeds 4, the list is marked last.
                        TOTAL_PAGES = val / 10;
                        if (page <= TOTAL_PAGES) {
                            page++;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    // isLoading was already cleared above, so after a null body or missing fields,
                    // reaching the last entry again can retry.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BlogItem> call, Throwable t) {
                // Clearing isLoading lets the next visit to the last entry retry the same page,
                // since page was not advanced.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // Refreshes the pager after new items were loaded
    private void setData(List<BlogItem.lyricstext> category) {
        adop1.notifyDataSetChanged();
    }

    private void ShowSnackbar(String value) {
        Toast.makeText(this, value, Toast.LENGTH_LONG).show();
    }
}
