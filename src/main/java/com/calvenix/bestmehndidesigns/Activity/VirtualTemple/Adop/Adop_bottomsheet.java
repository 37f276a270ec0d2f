/*
 * Lists audio items as cards from bottom_audio_sheet, each with a title, a DataItem image resource
 * and a play/pause ImageButton. Taps go to an ItemClickListener together with the item URL and the
 * row's ProgressBar. The button's tag records its state: "pause" while it shows the play icon,
 * "play" while it shows the pause icon. The fields prevpos, holder1 and playPost are shared by all
 * rows, so a tap can reset the previously active row and a rebind can restore the pause icon on
 * the playing row.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item.DataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class Adop_bottomsheet extends RecyclerView.Adapter<Adop_bottomsheet.MyViewHolder> {
    private Context mContext;
    private List<DataItem> item_list;
    /**
     * prevpos is the last tapped or bound-active position. playPost is the position drawn as
     * playing, or -1 once that row has been stopped.
     */
    private int prevpos=0,playPost;
     /**
      * Holder of the row last made active, kept so its icon can be reset when another row is
      * tapped.
      */
     MyViewHolder holder1;
    public Adop_bottomsheet(Context mContext, List<DataItem> item_list,int PlayPost) {
        this.mContext = mContext;
        this.item_list = item_list;
        this.playPost=PlayPost;
    }

    private ItemClickListener clickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_audio_sheet,parent , false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            DataItem item = item_list.get(position);
            holder.img.setText(item.getTitle());
            // Every bind first resets the button to play, because a recycled holder may still show
            // another row's pause icon.
            holder.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            holder.img6.setTag("pause");
            holder.imgf.setImageResource(item.getPath());
            // Example: built with PlayPost 2, row 2 binds with the pause icon and becomes prevpos
            // and holder1.
            if(playPost==position) {
                holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                holder.img6.setTag("play");
                holder1 =holder;
                prevpos=playPost;
            }

            holder.lin.setOnClickListener(view -> {
                        if (clickListener != null) {
                            try {
                                // Tapping the active row toggles it. From "pause" it switches to
                                // playing and calls back with self false; from "play" it stops and
                                // calls back with self true.
                                if (prevpos == position) {
                                    holder1 = holder;
                                    if (holder.img6.getTag().equals("pause")) {
                                        holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                                        holder.img6.setTag("play");
                                        clickListener.itemclickme2(position, false, item.getUrl(), holder.pb4);
                                    } else {
                                        holder.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                                        holder.img6.setTag("pause");
                                        clickListener.itemclickme2(position, true, item.getUrl(), holder.pb4);
                                    }
                                } else {
                                    // The adapter-position check skips the reset when holder1 has
                                    // been recycled to show a different row.
                                    if (holder1 != null && holder1.getAdapterPosition() == prevpos) {
                                        holder1.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                                        holder1.img6.setTag("pause");
                                    }
                                    holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                                    holder.img6.setTag("play");
                                    // The tag was set to "play" two lines above, so this test
                                    // takes the else branch and a newly chosen row is reported
                                    // with self false.
                                    if(holder.img6.getTag().equals("pause"))
                                        clickListener.itemclickme2(position, true, item.getUrl(),holder.pb4);
                                    else
                                        clickListener.itemclickme2(position, false, item.getUrl(),holder.pb4);
                                }
                            } catch (Exception e) {}

                        }

                holder1 = holder;
                prevpos = position;
                // Example: tapping row 2 while it plays leaves its tag at "pause", so playPost
                // becomes -1; tapping row 5 afterwards sets it to 5.
                playPost = "play".equals(holder.img6.getTag()) ? position : -1;
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (item_list!=null) ? item_list.size(): 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private CardView lin;
        private TextView img;
        private ImageButton img6;
        private ProgressBar pb4;
        private ImageView imgf;

        public MyViewHolder(View view) {
            super(view);

            lin = view.findViewById(R.id.clv);
            img = view.findViewById(R.id.textView37);
            img6 = view.findViewById(R.id.imageButton6);
            pb4 = view.findViewById(R.id.progressBar4);
            imgf = view.findViewById(R.id.imageView);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(int po, boolean self, String link, ProgressBar pb4);
    }
}
