/*
 * Supplies banner pages inflated from the slider_sesign layout, each loading its banner image with
 * Glide from utility.BASE_URL plus the banner path, scaled with fitCenter. Tapping a banner starts
 * ProductDetailsActivity, from the context given to the constructor, with that banner's product id
 * in the "pid" extra.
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

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.ProductDetailsActivity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShopSlider extends RecyclerView.Adapter<ShopSlider.SliderViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private final List<HomeDataItem.Banners> mSliderItems;
    private ViewPager2 viewPager2;
    private Context ctx;

    public ShopSlider(List<HomeDataItem.Banners> mSliderItems, ViewPager2 viewPager2, Context ctx) {
        this.mSliderItems = mSliderItems;
        this.viewPager2 = viewPager2;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_sesign, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {

        // The lambda below captures this banner, so each page opens the product of the banner it
        // was bound to, even after the holder is recycled and rebound.
        HomeDataItem.Banners simpleData = mSliderItems.get(position);

        Glide.with(holder.itemView).load(utility.BASE_URL + simpleData.getBanner()).fitCenter().into(holder.imageView);

        holder.imageView.setOnClickListener(view -> {

            Intent intent = new Intent(ctx, ProductDetailsActivity.class);
            // "pid" is the extra key under which the product id travels in the intent.
            intent.putExtra("pid", simpleData.getProductId());
            ctx.startActivity(intent);

        });

    }


    @Override
    public int getItemCount() {
        return mSliderItems.size();
    }

    /**
     * Holds the single ImageView with id imageView from the inflated page.
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }

}
