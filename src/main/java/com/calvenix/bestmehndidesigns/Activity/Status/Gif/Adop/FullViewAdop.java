/*
 * Binds a list of StatusDataItem.Festival entries to full_view_gif rows, one GifImageView each,
 * and has Glide fetch each row's image from utility.BASE_URL joined with the entry's
 * getImgavatar() path. The adapter keeps the caller's list reference, so after the caller changes
 * that list, the adapter has to be notified before the change shows.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FullViewAdop extends RecyclerView.Adapter<FullViewAdop.ViewHolder> {

    private Context ctx;
    private List<StatusDataItem.Festival> list_images;

    public FullViewAdop(Context ctx, List<StatusDataItem.Festival> list_images) {
        this.ctx = ctx;
        this.list_images = list_images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.full_view_gif, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        StatusDataItem.Festival category = list_images.get(position);

        // Glide is given the application context, so this load follows the app's lifecycle rather
        // than a single screen's.
        Glide.with(ctx.getApplicationContext())
                .load(utility.BASE_URL + category.getImgavatar())
                .into(holder.images);

    }

    @Override
    public int getItemCount() {
        return list_images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GifImageView images;
        public ViewHolder(View itemView) {
            super(itemView);
            // R.id.imageView must be a GifImageView in full_view_gif, or this cast throws
            // ClassCastException.
            images = (GifImageView) itemView.findViewById(R.id.imageView);

        }
    }
}
