/*
 * Shows a list of filter items as cards, each with a title and an avatar image loaded by Picasso.
 * Tapping a card reports its position through ItemClickListener.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LyricsAdop extends RecyclerView.Adapter<LyricsAdop.MyViewHolder> {

    private Context mContext;
    private List<FilterDataItem.FilterData> item_list;
    private ItemClickListener clickListener;


    public LyricsAdop(Context context, List<FilterDataItem.FilterData> countryModelList) {
        this.mContext = context;
        this.item_list = countryModelList;
    }

    @Override
    public LyricsAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrics_list, parent, false);
        LyricsAdop.MyViewHolder viewHolder1 = new LyricsAdop.MyViewHolder(view1);
        return viewHolder1;


    }

    @Override
    public void onBindViewHolder(final LyricsAdop.MyViewHolder holder, final int position) {
        try {
            FilterDataItem.FilterData obj1 = item_list.get(position);

            // If obj1 or its title is null, the exception is caught below and the rest of this
            // bind is skipped.
            holder.img.setText(obj1.getTitle().toString());

            Picasso.get().load(utility.BASE_URL + obj1.getAvatar()).placeholder(R.drawable.logos).into(holder.imageView);

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setClickListener is called are ignored. The position sent
                    // is the one captured when this row was bound.
                    if (clickListener != null) {
                        clickListener.itemclickme2(v, position);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return item_list != null ? item_list.size() : 0;
    }

    public int getItemViewType(int position) {
        // Null entries get type -2 and all others get 1. onCreateViewHolder ignores the type, so
        // both inflate the same layout.
        return item_list.get(position) == null ? -2 : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView img;
        private ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);

            lin = itemView.findViewById(R.id.clv);
            img = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept. A later call replaces the earlier one, and passing null turns
        // click reporting off.
        this.clickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the position the tapped card had when it was bound.
         */
        void itemclickme2(View view, int position);
    }
}
