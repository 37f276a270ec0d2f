/*
 * Builds one full-screen page per wallpaper and loads the image at BASE_URL plus utility.wall plus
 * its path into a GIF-capable view with Glide.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

// One live (GIF) wallpaper per page of LiveFullViewActivity's ViewPager2
public class LivePagerAdop extends RecyclerView.Adapter<LivePagerAdop.ViewHolder> {
    private final Context ctx;
    private final List<WallpaperDataItem.Festival> list_images;

    public LivePagerAdop(Context ctx, List<WallpaperDataItem.Festival> list_images) {
        this.ctx = ctx;
        this.list_images = list_images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, and attachToRoot is false because the pager adds the
        // view itself.
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.full_view_gif, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same URL scheme as LiveAdop, so a page shows the same image as its grid cell.
        Glide.with(ctx.getApplicationContext())
                .load(utility.BASE_URL + utility.wall + list_images.get(position).getImgavatar())
                .into(holder.images);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be non-null when the adapter is created.
        return list_images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GifImageView images;

        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.imageView);
        }
    }
}
