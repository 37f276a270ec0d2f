/*
 * Shows banner images as pages of a ViewPager2. Each image is loaded with Glide from BASE_URL plus
 * the banner's featured image path and fitted to centre. Tapping an image reports its position to
 * the click listener. The listener can be given in the constructor or replaced later through
 * setClickListener.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class SliderAdop extends RecyclerView.Adapter<SliderAdop.SliderViewHolder> {
    private Context ctx;
    private final List<ItemData.HomeBanner> mSliderItems;
    private ViewPager2 viewPager2;
    private ItemClickListener clickListener;

    /**
     * The banner list is kept as given. Its size sets the page count, so it must not be null.
     */
    public SliderAdop(List<ItemData.HomeBanner> sliderItems, ViewPager2 viewPager2, Context ctx, ItemClickListener clickListener) {
        this.mSliderItems = sliderItems;
        this.viewPager2 = viewPager2;
        this.ctx = ctx;
        this.clickListener = clickListener;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_new, parent, false));
    }


    @Override
    public void onBindViewHolder(SliderViewHolder holder, final int position) {
        ItemData.HomeBanner sliderItems = mSliderItems.get(position);
        Glide.with(holder.itemView).load(utility.BASE_URL+sliderItems.getFeaturedimg()).fitCenter().into(holder.imageView);
        // The lambda captures the position from bind time, and that position is what the listener
        // receives.
        holder.imageView.setOnClickListener(view -> {
            if (clickListener!=null){
                clickListener.itemclickmeSlider(view,position);
            }

        });
    }

    @Override
    public int getItemCount() {
        // The page count is the list size, read fresh on every call, so later changes to the list
        // show up after a notify.
        return mSliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }
    /**
     * Receives the tapped image view and its page position.
     */
    public interface ItemClickListener {
        void itemclickmeSlider(View view, int position);
    }
}
