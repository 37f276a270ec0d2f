/*
 * Shows filter items as image tiles using each item's status thumbnail. Tapping a tile reports its
 * position through ItemClickListener.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReelsAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;

    private List<FilterDataItem.FilterData> item_list;

    private ReelsAdop.ItemClickListener clickListener;

    public ReelsAdop(Context context, List<FilterDataItem.FilterData> itemList)
    {
        this.mContext = context;
        this.item_list = itemList;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_layout, parent, false);
        // Every view type gets a MyViewHolder, which is what lets the casts in onBindViewHolder
        // succeed.
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        try
        {
            final FilterDataItem.FilterData obj1 = this.item_list.get(position);

            // The item's thumbnail path is prefixed with the base URL, and Picasso shows the logo
            // drawable until the image loads.
            Picasso.get().load(utility.BASE_URL + obj1.getStatusthumb()).placeholder(R.drawable.logos).into((((MyViewHolder)holder).img));

            ((MyViewHolder)holder).lin.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (ReelsAdop.this.clickListener != null) {
                    ReelsAdop.this.clickListener.itemclickme2(view, position);
                }
            });
        }
        catch (java.lang.Exception exception)
        {
            // Any failure while binding, such as a null item, ends the bind early.
            return;
        }
    }

    public int getItemCount()
    {
        // A null list counts as empty.
        return (this.item_list != null) ? this.item_list.size() : 0;
    }

    public int getItemViewType(int position)
    {
        // Null entries report type -2 and all others 1, though onCreateViewHolder handles both the
        // same way.
        return (this.item_list.get(position) == null) ? -2 : 1;
    }

    public void setClickListener(ReelsAdop.ItemClickListener itemClickListener)
    {
        // A later call replaces the listener, and passing null stops click reports.
        this.clickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private CardView lin;
         private ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.lin = (CardView)itemView.findViewById(R.id.clv);
            this.img = (ImageView)itemView.findViewById(R.id.imageView);
        }
    }

    public static interface ItemClickListener
    {
        public abstract void itemclickme2(View view, int position);
    }
}
