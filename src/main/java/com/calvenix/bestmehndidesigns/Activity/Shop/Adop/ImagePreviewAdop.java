/*
 * Feeds a ViewPager2 with full-size previews of banner images, one page per Home_Data.banners
 * entry. Each page inflates image_preview, and Glide loads utility.BASE_URL plus the banner's
 * image path into a TouchImageView, scaled with fitCenter.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.TouchImageView;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePreviewAdop extends RecyclerView.Adapter<ImagePreviewAdop.SliderViewHolder> {
    private final List<Home_Data.banners>   mSliderItems ;
    private Context ctx;
    private ViewPager2 viewPager2;

    public ImagePreviewAdop(List<Home_Data.banners> sliderItems, ViewPager2 viewPager2, Context ct) {

        this.mSliderItems = sliderItems;
        this.viewPager2 = viewPager2;
        this.ctx = ct;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SliderViewHolder( LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {


        Home_Data.banners banners = mSliderItems.get(position);


        // Glide.with(holder.itemView) ties the request to that view, and into() replaces any
        // earlier load on the same image view, so a recycled page shows the newly bound banner.
        Glide.with(holder.itemView)
                .load(utility.BASE_URL+banners.getImgavatar())
                .fitCenter()
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null; its
        // size is the page count.
        return mSliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        private TouchImageView imageView;


        SliderViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView1);

        }

    }
}
