/*
 * Shows a list of audio entries in a RecyclerView, each row with a thumbnail, two title lines and
 * an animated wave that marks the row treated as playing. The adapter keeps only one wave visible
 * by tracking the last marked holder and its position across binds and clicks. On a click it
 * either toggles the same row's wave or moves the wave to the new row. Every click is forwarded to
 * the registered listener with the row position.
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

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class PlayListAdop extends RecyclerView.Adapter<PlayListAdop.MyViewHolder> {
    private Context mContext;
    private List<RecentAudio> item_list;
    private ItemClickListener clickListener;
    /**
     * Holder whose wave was last shown, kept so a click on another row can hide it without
     * rebinding.
     */
    MyViewHolder holder1;
    /**
     * Position of the last marked row, compared on click to choose between toggling and switching;
     * starts at 0.
     */
    private int prevpos = 0;
    /**
     * Position marked as playing at bind time; it is first set by the constructor and then moved
     * on each click.
     */
    private int prepost;

    public PlayListAdop(Context context, List<RecentAudio> countryModelList, int prepost) {
        this.mContext = context;
        this.item_list = countryModelList;
        this.prepost = prepost;
    }

    @Override
    public PlayListAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_adop, parent, false);
        MyViewHolder viewHolder1 = new MyViewHolder(view1);
        return viewHolder1;

    }

    @Override
    public void onBindViewHolder(final PlayListAdop.MyViewHolder holder, final int position) {
        try {
            final RecentAudio obj = item_list.get(position);

            // The image URL is utility.BASE_URL followed by the item's banner path, with the logo
            // shown while it loads.
            Picasso.get().load(utility.BASE_URL + obj.getImgbanner()).placeholder(R.drawable.logos).into(holder.thumb);
            holder.title.setText(obj.getTitle());
            holder.subtitle.setText(obj.getTitlehn());
            // Reset to hidden and paused first, because a recycled holder keeps the wave state of
            // the row it showed before.
            holder.wave.setTag("pause");
            holder.wave.setVisibility(View.GONE);

            // For example, built with prepost 3: binding row 3 shows its wave and records that
            // holder with prevpos 3.
            if (prepost == position){
                holder.wave.setVisibility(View.VISIBLE);
                holder.wave.setTag("play");
                holder1 = holder;
                prevpos = prepost;
            }
            holder.lin.setOnClickListener(v -> {
                // A click on the already marked row flips its wave between play and pause using
                // the tag.
                if (prevpos == position) {
                    holder1 = holder;
                    if (holder.wave.getTag().equals("pause")) {
                        holder.wave.setVisibility(View.VISIBLE);
                        holder.wave.setTag("play");
                    } else {
                        holder.wave.setVisibility(View.GONE);
                        holder.wave.setTag("pause");
                    }
                    if (clickListener != null) {
                        clickListener.itemclickme2(v, position);
                    }

                } else {
                    // A click on a different row hides the previous row's wave before showing this
                    // one.
                    if (holder1 != null) {
                        holder1.wave.setVisibility(View.GONE);
                        holder1.wave.setTag("pause");
                    }
                    holder.wave.setVisibility(View.VISIBLE);
                    holder.wave.setTag("play");
                    if (holder.wave.getTag().equals("pause")) {
                        if (clickListener != null) {
                            clickListener.itemclickme2(v, position);
                        }
                    } else {
                        if (clickListener != null) {
                            clickListener.itemclickme2(v, position);
                        }
                    }

                }
                // After either branch this row becomes the tracked one, so the next click is
                // compared against it.
                holder1 = holder;
                prevpos = position;
                prepost = position;
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return item_list != null ? item_list.size() : 0;
    }

    public int getItemViewType(int position) {
        // Null entries get view type -2 and others 1, yet onCreateViewHolder inflates the same
        // layout for every type.
        return item_list.get(position) == null ? -2 : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private ImageView thumb;
        private TextView title;
        private TextView subtitle;
        private GifImageView wave;

        public MyViewHolder(View itemView) {
            super(itemView);

            lin = itemView.findViewById(R.id.lin);

            thumb = itemView.findViewById(R.id.diskmini);

            wave = itemView.findViewById(R.id.imageView248w);

            title = itemView.findViewById(R.id.titlemini);

            subtitle = itemView.findViewById(R.id.artistmini);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(PlayListAdop.ItemClickListener itemClickListener) {
        // With no listener set, clicks still update the wave but notify no one.
        this.clickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the clicked card view and the adapter position of its row.
         */
        void itemclickme2(View view, int position);
    }

}
