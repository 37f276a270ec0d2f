/*
 * Binds a list of category audio items into image cards and keeps track of the one card that
 * counts as the current track. Each bind loads the banner with Picasso. It shows an animated wave
 * only on the row whose index equals prevpos, and only while playing is true. A tap on that same
 * row flips the wave and reports play or pause through itemclickmeCatPauseOrPlay. A tap on any
 * other row hides the old wave, shows the new one, and reports the choice through itemclickme2
 * along with the pos given at construction.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LofiAdop extends RecyclerView.Adapter<LofiAdop.MyViewHolder> {
    private int check_fav;
    private Context mContext;
    private List<ItemData.CatData> item_list;
    private ItemClickListener clickListener;
    MyViewHolder holder1;
    /**
     * Index of the last tapped row. It starts at -1, meaning no row yet, so the first tap on any
     * row takes the new-selection path.
     */
    private int prevpos = -1;
    /**
     * Whether the row at prevpos was left playing. Binding reads it so that a recycled view gets
     * the right wave state back.
     */
    private boolean playing;
    /**
     * Set only in the constructor and passed unchanged as the third argument of itemclickme2.
     */
    private int pos;

    public LofiAdop(Context context, List<ItemData.CatData> countryModelList,int pos) {
        this.mContext = context;
        this.item_list = countryModelList;
        this.pos = pos;
    }

    @Override
    public LofiAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.newadded_adop, parent, false);
        MyViewHolder viewHolder1 = new MyViewHolder(view1);
        return viewHolder1;

    }

    @Override
    public void onBindViewHolder(final LofiAdop.MyViewHolder holder, final int position) {
        try {
            final ItemData.CatData obj = item_list.get(position);

            Picasso.get().load(utility.BASE_URL + obj.getImgbanner()).placeholder(R.drawable.logos).into(holder.img);
            // A row shows the wave only when it is the selected row and was not paused. For
            // example, prevpos 3 with playing false binds row 3 with the wave hidden.
            boolean isPlaying = position == prevpos && playing;
            holder.wave.setTag(isPlaying ? "play" : "pause");
            holder.wave.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            if (position == prevpos) {
                // Keeps holder1 on whichever view now shows the selected row, so that a later tap
                // elsewhere hides the wave on the right view.
                holder1 = holder;
            }
            holder.lin.setOnClickListener(v -> {
                if (prevpos == position) {
                    holder1 = holder;
                    if (holder.wave.getTag().equals("pause")) {
                        holder.wave.setVisibility(View.VISIBLE);
                        holder.wave.setTag("play");

                        if (clickListener != null) {
                            clickListener.itemclickmeCatPauseOrPlay(v, true);
                        }

                        // new Handler() uses the looper of the calling thread, which for a click
                        // is the main thread, so the card is re-enabled there after 1000 ms.
                        new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);
                    } else {
                        holder.wave.setVisibility(View.GONE);
                        holder.wave.setTag("pause");
                        if (clickListener != null) {
                            clickListener.itemclickmeCatPauseOrPlay(v, false);
                        }

                        new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);
                    }

                } else {
                    // Clears the wave of the previously selected row before the new row is marked,
                    // so only one tracked view shows it.
                    if (holder1 != null) {
                        holder1.wave.setVisibility(View.GONE);
                        holder1.wave.setTag("pause");
                    }
                    holder.wave.setVisibility(View.VISIBLE);
                    holder.wave.setTag("play");
                    if (holder.wave.getTag().equals("pause")) {

                        // The card stays disabled for 1000 ms, so rapid taps in that time are not
                        // delivered as further selections.
                        holder.lin.setEnabled(false);
                        if (clickListener != null) {
                            clickListener.itemclickme2(v, position,pos);
                        }

                        new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);
                    } else {
                        holder.lin.setEnabled(false);
                        if (clickListener != null) {
                            clickListener.itemclickme2(v, position,pos);
                        }

                        new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);
                    }

                }
                // State is saved after either branch. Tapping row 5 while row 2 plays leaves
                // prevpos 5 and playing true. Tapping row 5 again sets its tag to pause and leaves
                // playing false.
                holder1 = holder;
                prevpos = position;
                playing = holder.wave.getTag().equals("play");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of failing.
        return item_list != null ? item_list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private ImageView img;

        private GifImageView wave;

        public MyViewHolder(View itemView) {
            super(itemView);

            lin = itemView.findViewById(R.id.clv);

            img = itemView.findViewById(R.id.imageView);

            wave = itemView.findViewById(R.id.imageView248w5);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void itemclickme2(View view, int position,int pos);
        void itemclickmeCatPauseOrPlay(View view, boolean play);
    }

}
