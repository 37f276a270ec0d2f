/*
 * Shows product images as pages of the shop_product_slider layout, loading each with Glide from
 * utility.BASE_URL plus its avatar path. Tapping any page opens ImagePreview. The intent carries
 * the first four image paths as extras img1 to img4 and the tapped index as pos, so the preview
 * gets the whole set and the starting page.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Shop.ImagePreview;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class SliderAdop extends RecyclerView.Adapter<SliderAdop.SliderViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private final List<Home_Data.banners> mSliderItems;
    private ViewPager2 viewPager2;
    private Context ctx;

    public SliderAdop(List<Home_Data.banners> mSliderItems, ViewPager2 viewPager2, Context ctx) {
        this.mSliderItems = mSliderItems;
        this.viewPager2 = viewPager2;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_product_slider, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {

        Home_Data.banners simpleData = mSliderItems.get(position);

        // No scale transform is requested here, so Glide takes its scaling from the ImageView's
        // scale type.
        Glide.with(holder.itemView).load(utility.BASE_URL + simpleData.getImgavatar()).into(holder.imageView);

        holder.imageView.setOnClickListener(view -> {

            Intent intent = new Intent(ctx, ImagePreview.class);
            // Indices 0 to 3 are read whatever page was tapped, so the list must hold at least
            // four banners at tap time. The paths are sent as stored on the banner, without
            // BASE_URL.
            intent.putExtra("img1",mSliderItems.get(0).getImgavatar());
            intent.putExtra("img2",mSliderItems.get(1).getImgavatar());
            intent.putExtra("img3",mSliderItems.get(2).getImgavatar());
            intent.putExtra("img4",mSliderItems.get(3).getImgavatar());
            // pos is the bound index: tapping the third page sends 2.
            intent.putExtra("pos",position);
            ctx.startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        return mSliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }

}
