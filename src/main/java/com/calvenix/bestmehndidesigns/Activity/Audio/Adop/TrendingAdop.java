/*
 * Shows recent audio banners as cards and marks the playing one with an animated wave overlay. The
 * state lives in three fields: prevpos is the last tapped position, playing records whether that
 * row was left playing, and holder1 is that row's holder. Each visible row's tag, "play" or
 * "pause", records its own state. Tapping the current row toggles its wave and reports play or
 * pause. Tapping any other row hides the old row's wave, shows the new one and reports the new
 * position. Every tap path re-enables the card after one second.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class TrendingAdop extends RecyclerView.Adapter<TrendingAdop.MyViewHolder> {
    private final List<RecentAudio> item_list ;
    private ItemClickListener clickListener;
    MyViewHolder holder1;
    /**
     * -1 means no row has been tapped yet, so no position matches it on the first bind.
     */
    private int prevpos = -1;
    private boolean playing;

    public TrendingAdop ( List<RecentAudio> item_list) {
        this.item_list = item_list;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private GifImageView wave;
        private final CardView lin;
        public MyViewHolder(View view) {
            super(view);
            lin = (CardView) view.findViewById(R.id.clv);
            img = (ImageView) view.findViewById(R.id.imageView);
            wave = (GifImageView) view.findViewById(R.id.imageView248w5);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newadded_adop, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            RecentAudio itemData = item_list.get(position);
            Picasso.get ().load ( utility.BASE_URL + itemData.getImgbanner () ).placeholder ( R.drawable.logos ).into ( holder.img );
            // State is rebuilt from the fields rather than from the recycled holder. Example: with
            // prevpos 3 and playing true, only row 3 shows the wave, and every other row gets the
            // tag "pause".
            boolean isPlaying = position == prevpos && playing;
            holder.wave.setTag(isPlaying ? "play" : "pause");
            holder.wave.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            // holder1 is refreshed so later taps reset the view that now shows the current row,
            // not a holder recycled to another position.
            if (position == prevpos) {
                holder1 = holder;
            }
            holder.lin.setOnClickListener(view -> {
                // Same row: the tag decides the toggle. "pause" becomes "play" and reports true;
                // "play" becomes "pause" and reports false.
                if (prevpos == position) {
                    holder1 = holder;
                    if (holder.wave.getTag().equals("pause")) {
                        holder.wave.setVisibility(View.VISIBLE);
                        holder.wave.setTag("play");
                        if (clickListener!=null) {
                            clickListener.itemclickmepopulorPauseOrPlay(view,true);
                        }
                        new Handler().postDelayed(() -> holder.lin.setEnabled(true),1000);
                    }
                else {
                    holder.wave.setVisibility(View.GONE);
                    holder.wave.setTag("pause");
                        if (clickListener!=null) {
                            clickListener.itemclickmepopulorPauseOrPlay(view,false);
                        }
                        new Handler().postDelayed(() -> holder.lin.setEnabled(true),1000);
                    }
            } else {
                // The previous row's wave is hidden and tagged "pause" before this row is marked.
                if (holder1 != null) {
                    holder1.wave.setVisibility(View.GONE);
                    holder1.wave.setTag("pause");
                }
                holder.wave.setVisibility(View.VISIBLE);
                holder.wave.setTag("play");
               if (holder.wave.getTag().equals("pause")) {
                // The card is disabled here and stays unresponsive until the delayed post
                // re-enables it one second later.
                holder.lin.setEnabled(false);
                        if (clickListener!=null) {
                            clickListener.itemclickme2populor(view,position);
                        }
                        new Handler().postDelayed(() -> holder.lin.setEnabled(true),1000);

                    }
               else {
                   holder.lin.setEnabled(false);
                        if (clickListener!=null) {
                            clickListener.itemclickme2populor(view,position);
                        }
                        new Handler().postDelayed(() -> holder.lin.setEnabled(true),1000);
                    }
            }
                // playing is read back from the tag so the next bind can restore the wave for this
                // position.
                holder1 = holder;
                prevpos = position;
                playing = holder.wave.getTag().equals("play");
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
    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }
    /**
     * itemclickme2populor fires when a new row is selected. itemclickmepopulorPauseOrPlay fires on
     * the current row, with true for resume and false for pause.
     */
    public interface ItemClickListener {
        void itemclickme2populor(View view, int position);
        void itemclickmepopulorPauseOrPlay(View view, boolean isPlay);
    }
}
