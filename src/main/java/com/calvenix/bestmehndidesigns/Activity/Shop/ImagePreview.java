/*
 * Shows up to four product images from the extras "img1" to "img4" in a swipeable ViewPager2,
 * starting at the "pos" extra. A TabLayout linked to the pager adds one untitled tab per page.
 * Page changes are drawn by PageCurlPageTransformer.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.ImagePreviewAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.PageCurl;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview extends AppCompatActivity {
    private ViewPager2 view2;
    private List<Home_Data.banners> listw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        getSupportActionBar().hide();
        findViewById(R.id.imageView207).setOnClickListener(view -> {
            finish();
        });
        listw=new ArrayList<>();
        Intent intent=getIntent();
        Home_Data.banners homeBanner=new Home_Data.banners();
        homeBanner.setImgavatar(intent.getStringExtra("img1"));
        listw.add(homeBanner);
        Home_Data.banners homeBanner1=new Home_Data.banners();
        homeBanner1.setImgavatar(intent.getStringExtra("img2"));
        listw.add(homeBanner1);
        Home_Data.banners homeBanner2=new Home_Data.banners();
        homeBanner2.setImgavatar(intent.getStringExtra("img3"));
        listw.add(homeBanner2);
        Home_Data.banners homeBanner3=new Home_Data.banners();
        homeBanner3.setImgavatar(intent.getStringExtra("img4"));
        listw.add(homeBanner3);
        int pos=intent.getIntExtra("pos",0);
        view2=findViewById(R.id.view2);
        ImagePreviewAdop mAdapter = new ImagePreviewAdop(listw, view2,this);
        view2.setAdapter(mAdapter);
        view2.setClipToPadding(false);
        view2.setClipChildren(false);
        // With a limit of 3 on each side, all four pages stay attached, so the curl transform runs
        // on neighbours as well.
        view2.setOffscreenPageLimit(3);
        view2.setCurrentItem(pos);
        // Child 0 of ViewPager2 is its internal RecyclerView, whose overscroll effect is turned
        // off here.
        view2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        TabLayout tabs = (TabLayout) findViewById(R.id.tab);
        new TabLayoutMediator(tabs, view2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    }
                }).attach();
        view2.setPageTransformer(new PageCurlPageTransformer());
    }


    /**
     * Transforms only pages that are PageCurl. Inside (-1, 1) it cancels the normal slide, so the
     * page stays in place while its curl factor carries the motion. For example, position 0.5 on a
     * 1000px page sets translationX to -500.
     */
    public class PageCurlPageTransformer implements ViewPager2.PageTransformer {

        //This transforms page as per its curl factor.
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (page instanceof PageCurl) {
                if (position > -1 && position < 1) {
                    page.setTranslationX(-position * page.getWidth());
                } else {
                    page.setTranslationX(0f);
                }
                // Unlike the strict range above, this also includes -1 and 1, so a page leaving
                // fully gets its end curl value.
                if (position <= 1 && position >= -1) {
                    ((PageCurl) page).setCurlFactor(position);
                }
            }
        }
    }
}
