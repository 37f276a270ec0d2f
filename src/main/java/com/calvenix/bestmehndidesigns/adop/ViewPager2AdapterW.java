/*
 * Shows festival wallpapers full screen in a ViewPager2 with zoomable pages, using the same
 * per-holder Picasso Target scheme as the status image pager. A rebind cancels the holder's
 * previous target before it starts a new load. The image URL adds the utility.wall segment between
 * BASE_URL and the item's path. A loaded bitmap is shown, and its dark vibrant Palette colour
 * becomes the backdrop.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.TouchImageView;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class ViewPager2AdapterW extends RecyclerView.Adapter<ViewPager2AdapterW.ViewHolder> {
    private List<WallpaperDataItem.Festival> list_images;
    private Context ctx;

    public ViewPager2AdapterW(Context ctx, List<WallpaperDataItem.Festival> list_images) {
        this.ctx = ctx;
        this.list_images = list_images;
    }

    @NonNull
    @Override
    public ViewPager2AdapterW.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.image_fullsacreen, parent, false);
        return new ViewPager2AdapterW.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

       WallpaperDataItem.Festival imageModel_ = list_images.get(position);
       // Cancels the earlier load on a reused holder so its bitmap cannot appear on this page.
       if (holder.target != null) {
           Picasso.get().cancelRequest(holder.target);
       }
       holder.target = new Target() {
           @Override
           public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
               holder.images.setImageBitmap(bitmap);
               Palette.from(bitmap)
                       .generate(new Palette.PaletteAsyncListener() {
                           @SuppressLint("ResourceType")
                           @Override
                           public void onGenerated(Palette palette) {
                               // 0 is transparent ARGB, so the backdrop stays clear when Palette
                               // finds no dark vibrant swatch.
                               int defaultColor = 0;

                               int intColor = palette.getDarkVibrantColor(defaultColor);

                               holder.images.setBackgroundColor(intColor);
                           }
                       });
           }

           @Override
           public void onBitmapFailed(Exception e, Drawable errorDrawable) {

           }

           // Nothing is set here, so a reused page keeps showing what it last showed until the new
           // bitmap arrives.
           @Override
           public void onPrepareLoad(Drawable placeHolderDrawable) {

           }
       };
       // The URL is BASE_URL, then utility.wall, then the item's image name.
       Picasso.get().load(utility.BASE_URL+utility.wall+imageModel_.getImgavatar()).placeholder(R.drawable.logos).into(holder.target);



        holder.images.setMaxZoom(4f);
        holder.images.setMaxZoom(4f);


    }

    @Override
    public int getItemCount() {
        return list_images.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TouchImageView images;
        /**
         * Held so the in-flight load is not lost and can be cancelled on the next bind.
         */
        Target target;
        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.imageView9);

        }
    }
}
