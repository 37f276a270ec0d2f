/*
 * Binds WallpaperDataItem.Festival records to image-only rows inflated from darshan_adop. Picasso
 * loads each thumbnail from utility.BASE_URL plus utility.wall_thumbs plus the item's imgavatar
 * path. Each card forwards taps to an optional ItemClickListener through itemclickme2 with the
 * bound position. It then locks itself for one second to swallow repeat taps.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DarshanAdop extends RecyclerView.Adapter<DarshanAdop.MyViewHolder> {
    private Context mContext;
    private List<WallpaperDataItem.Festival> item_list;
    private int check_fav;
    /**
     * Null until setClickListener runs; it is read on each tap, so a listener registered late
     * still takes effect for rows already bound.
     */
    private ItemClickListener clickListener;

    public DarshanAdop(Context mContext, List<WallpaperDataItem.Festival> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public DarshanAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.darshan_adop, parent, false);
        return new DarshanAdop.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DarshanAdop.MyViewHolder holder, final int position) {
        try {
            // An exception here, such as an out-of-range position, is caught below and printed.
            // The row's views and earlier click handler are left unchanged.
            WallpaperDataItem.Festival listData = item_list.get(position);
            // Example: with imgavatar a.jpg the request is BASE_URL + wall_thumbs + a.jpg; the
            // logos drawable is shown until the image arrives.
            Picasso.get().load(utility.BASE_URL + utility.wall_thumbs + listData.getImgavatar())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before the callback, so a second tap during its handling is
                    // ignored.
                    holder.lin.setEnabled(false);
                    if (clickListener != null) {
                        clickListener.itemclickme2(v, position);
                    }


                    // A Handler created without arguments uses the looper of the thread running
                    // onClick, the main thread, and restores the card after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            holder.lin.setEnabled(true);
                        }
                    }, 1000);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the card and image views, looked up once per inflated row, so binding does no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView lin;
        private ImageView img;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.clv);
            img = itemView.findViewById(R.id.imageView);

        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int position);

    }

}
