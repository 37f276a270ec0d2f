/*
 * Binds each wallpaper by loading BASE_URL plus utility.wall plus its image path through Glide
 * into a GIF-capable view. A tap on the card reports the bound position to the listener given to
 * setClickListener, and the tap is ignored while no listener is set.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

// The live (GIF) wallpapers of a category, in a grid; a tap opens the full view
public class LiveAdop extends RecyclerView.Adapter<LiveAdop.MyViewHolder> {
    /**
     * Only its application context is used, for the Glide requests.
     */
    private final Context mContext;
    private final List<WallpaperDataItem.Festival> item_list;
    private ItemClickListener clickListener;

    public LiveAdop(Context mContext, List<WallpaperDataItem.Festival> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uses the application context, so Glide ties the request to the application rather than
        // to the hosting activity.
        Glide.with(mContext.getApplicationContext())
                .load(utility.BASE_URL + utility.wall + item_list.get(position).getImgavatar())
                .into(holder.img);
        holder.lin.setOnClickListener(v -> {
            // The position is the one captured when the row was bound.
            if (clickListener != null) clickListener.itemclickme2(v, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return item_list == null ? 0 : item_list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Implemented by the screen that opens the full view, which receives the tapped card and its
     * index.
     */
    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView lin;
        private final GifImageView img;

        public MyViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.clv);
            img = view.findViewById(R.id.imageView);
        }
    }
}
