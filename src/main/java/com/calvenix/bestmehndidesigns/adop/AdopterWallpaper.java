/*
 * RecyclerView adapter for a grid of wallpapers, each loaded by Picasso from utility.BASE_URL,
 * then utility.wall, then the item's avatar path. onCreateViewHolder always inflates the shared
 * image layout, and onBindViewHolder loads the picture and wires up the card. A tap goes to an
 * optional ItemClickListener, after which the card ignores taps for one second.
 */
package com.calvenix.bestmehndidesigns.adop;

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

public class AdopterWallpaper extends RecyclerView.Adapter<AdopterWallpaper.MyViewHolder> {

    private Context mContext;

    private List<WallpaperDataItem.Festival> item_list;
    private ItemClickListener clickListener;
    private int check_fav;

    public AdopterWallpaper(Context context, List<WallpaperDataItem.Festival> item_list) {
        this.mContext = context;
        this.item_list = item_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final AdopterWallpaper.MyViewHolder holder, final int position) {

        try {
            // An out-of-range index or a null entry is caught below, and the row stays unbound.
            final WallpaperDataItem.Festival current_item = item_list.get(position);

            // The path differs from the image grid by the utility.wall segment inserted between
            // the base URL and the avatar name.
            Picasso.get().load(utility.BASE_URL+utility.wall + current_item.getImgavatar()).placeholder(R.drawable.logos).into(holder.img);


            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling before notifying means a repeat tap within 1000 ms reaches the
                    // listener only once.
                    holder.lin.setEnabled(false);
                    if (clickListener != null) {
                        clickListener.itemclickme2(view, position);
                    }

                    // A Handler built with no arguments binds to the current thread's looper, so
                    // the re-enable runs on the thread that handled the click.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.lin.setEnabled(true);
                        }
                    }, 1000);

                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * Holder for one wallpaper row: the card takes taps and the ImageView shows the preview.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;

        private CardView lin;


        public MyViewHolder(final View view) {
            super(view);

            lin = (CardView) view.findViewById(R.id.clv);
            img = (ImageView) view.findViewById(R.id.imageView);

        }

    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Implemented by the host to receive the tapped view and the position captured at bind time.
     */
    public interface ItemClickListener {
        void itemclickme2(final View view, final int position);
    }
}
