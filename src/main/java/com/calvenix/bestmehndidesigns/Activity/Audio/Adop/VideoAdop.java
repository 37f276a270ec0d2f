/*
 * Lists videos as cards, each with a thumbnail and its lyrics title. The thumbnail URL is built
 * from YT_IMG_URL, the item's video id and "/mqdefault.jpg". Tapping a card passes the view and
 * position to the listener. Binding errors are ignored, which leaves that row partly filled.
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

public class VideoAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        /**
         * The list may be null, in which case getItemCount reports zero rows and no other method
         * reads it.
         */
        private List<FilterDataItem.FilterData> item_list ;
        private ItemClickListener clickListener;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView img;
            private TextView txt;
            private CardView lin;

            public MyViewHolder(View view) {
                super(view);
                lin = (CardView) view.findViewById(R.id.clv);
                img = (ImageView) view.findViewById(R.id.imageView);
                txt = (TextView) view.findViewById(R.id.textView39);
            }
        }

        public VideoAdop(Context mContext, List<FilterDataItem.FilterData> item_list) {
            this.mContext = mContext;
            this.item_list = item_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.singeradopter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            FilterDataItem.FilterData itemData = item_list.get(position);
            // Example: a video id of abc gives YT_IMG_URL + "abc/mqdefault.jpg". The logo
            // placeholder shows while the image loads.
            Picasso.get().load(utility.YT_IMG_URL +itemData.getVideoId()+"/mqdefault.jpg").placeholder(R.drawable.logos).into(((MyViewHolder) holder).img);
            ((MyViewHolder) holder).txt.setText(itemData.getLyricsTitle());
            ((MyViewHolder) holder).lin.setOnClickListener(view -> {
                if (clickListener!=null) {
                    clickListener.itemclickme2(view, position);
                }
            });
        }catch (Exception ignored){}

        }
    @Override
    public int getItemCount() {
        if (item_list!=null) {
            return item_list.size();
        }else{
            return 0;
        }

    }
    /**
     * Null entries get type -2 and all others get type 1. Both types get the same view. Binding a
     * null entry throws inside the try block, so that row stays empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (item_list.get(position) == null) {
            return -2;
        } else
            return 1;
    }
        public void setClickListener(ItemClickListener itemClickListener) {
            clickListener = itemClickListener;
        }
        /**
         * Receives the tapped card and its position.
         */
        public interface ItemClickListener {
            void itemclickme2(View view, int position);
        }
    }
