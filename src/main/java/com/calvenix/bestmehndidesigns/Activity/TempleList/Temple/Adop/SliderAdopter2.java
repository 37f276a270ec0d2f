/*
 * Shows a list of image paths as pages, one ImageView per item, for a ViewPager2 or any
 * RecyclerView. When a page is bound, its path is joined to utility.BASE_URL and Glide loads it,
 * so the list holds relative paths rather than full URLs. The list is kept by reference, so later
 * changes to it show only after the adapter is notified.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class SliderAdopter2 extends RecyclerView.Adapter<SliderAdopter2.SliderViewHolder> {
    /**
     * Relative image paths, read by both binding and item count, so it must not be null.
     */
    private final List<String> mSliderItems;
    private ViewPager2 viewPager2;

    public SliderAdopter2(List<String> sliderItems, ViewPager2 viewPager2) {
        mSliderItems = sliderItems;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public SliderAdopter2.SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        return new SliderAdopter2.SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.slider_sesign, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderAdopter2.SliderViewHolder holder,
                                 int position) {
        String pos = mSliderItems.get(position);
        // The path is joined to BASE_URL with no separator added, so the two must fit together as
        // written. fitCenter scales the whole image to fit inside the view, and the logo
        // placeholder shows until loading finishes.
        Glide.with(holder.itemView)
                .load(utility.BASE_URL+pos)
                .fitCenter()
                .placeholder(R.drawable.logos)
                .into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        return mSliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
