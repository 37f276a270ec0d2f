/*
 * Lists HomeDataItem.Reels as thumbnail rows, reusing the adop_status layout. Picasso loads each
 * image from utility.BASE_URL plus the reel's statusthumb path. Tapping a card hands the bind-time
 * position to itemclickme2Reel on the registered listener. Further taps on that card are then
 * blocked for one second.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReelAdop extends RecyclerView.Adapter<ReelAdop.MyViewHolder> {
    private Context mContext;
    private List<HomeDataItem.Reels> item_list;
    /**
     * Set through setClickListener and may stay null; onClick checks it before each call.
     */
    private ItemClickListener clickListener;

    public ReelAdop(Context mContext, List<HomeDataItem.Reels> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public ReelAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as the image-status list, so the holder lookups rely on its clv and
        // imageView ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adop_status, parent, false);
        return new ReelAdop.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReelAdop.MyViewHolder holder, final int position) {
        try {
            final HomeDataItem.Reels listData = item_list.get(position);
            // The thumbnail path comes from getStatusthumb rather than an avatar field; the logos
            // drawable fills the view until Picasso finishes.
            Picasso.get().load(utility.BASE_URL + listData.getStatusthumb())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prevents a double tap from reaching the listener twice; postDelayed on the
                    // card restores it after 1000 ms.
                    holder.lin.setEnabled(false);
                    if (clickListener != null) {
                        clickListener.itemclickme2Reel(v, position);
                    }
                    holder.lin.postDelayed(() -> holder.lin.setEnabled(true), 1000);
                }
            });
        } catch (Exception ex) {
            // Failures while binding are only printed, and the row keeps its earlier content.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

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
        void itemclickme2Reel(View view, int position);
    }


}
