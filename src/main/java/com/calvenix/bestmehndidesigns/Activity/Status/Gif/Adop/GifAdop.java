/*
 * Feeds a grid of GIF thumbnails. Each row loads utility.BASE_URL plus the item's getImgavatar()
 * path through Glide. A tap on the row's card goes to the ItemClickListener registered with
 * setClickListener, along with the bound position. The list is held by reference, so the owning
 * screen can append to it and call notifyDataSetChanged to show new pages.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GifAdop extends RecyclerView.Adapter<GifAdop.MyViewHolder> {

    private List<StatusDataItem.Festival> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;


    public GifAdop(Context mContext, List<StatusDataItem.Festival> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gif_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding is printed, and the row is left partly bound instead of
        // crashing the list.
        try {
            StatusDataItem.Festival item = item_list.get(position);

            Glide.with(mContext.getApplicationContext())
                    .load(utility.BASE_URL + item.getImgavatar())
                    .into(holder.img);

            holder.lin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // The card stays disabled until the delayed runnable re-enables it 1000 ms
                    // later, so a quick double tap delivers one click, not two.
                    holder.lin.setEnabled(false);
                    // With no listener set, a tap only triggers the one-second disable.
                    if (clickListener != null) {
                        clickListener.itemclickme2(view, position);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.lin.setEnabled(true);

                        }
                    }, 1000);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (item_list != null)
            return item_list.size();
        else
            return 0;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * The hosting screen implements this; position is the adapter index captured when the row was
     * bound.
     */
    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private GifImageView img;


        public MyViewHolder(View view) {
            super(view);
            lin = (CardView) view.findViewById(R.id.clv);
            img = (GifImageView) view.findViewById(R.id.imageView);


        }
    }
}
