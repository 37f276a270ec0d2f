/*
 * Shows recent audio banners and marks the row being played with an animated wave GIF. Row state
 * is shared across rows through prevpos (the last tapped position), playing (whether that row is
 * playing) and holder1 (the holder last seen at prevpos). Tapping the same row again flips between
 * play and pause and reports it through itemclickmePauseOrPlay. Tapping a different row hides the
 * wave on the previous holder, shows it on the new one, and reports the new position through
 * itemclickme2. Binding rebuilds the wave from prevpos and playing, so scrolling does not lose the
 * marker.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AllRecentAdop extends RecyclerView.Adapter<AllRecentAdop.MyViewHolder> {
    private List<RecentAudio> item_list;
    private Context mContext;
    private int check_fav;
    /**
     * Points at the holder that last displayed prevpos, so the wave on the old row can be hidden
     * when another row is tapped; it is refreshed at bind because a recycled holder can move to a
     * different position.
     */
    MyViewHolder holder1;
    /**
     * -1 matches no adapter position, so before the first tap no row shows the wave.
     */
    private int prevpos = -1;
    private boolean playing;
   private ItemClickListener clickListener;

    public AllRecentAdop(Context context, List<RecentAudio> item_list) {
        this.mContext = context;

        this.item_list = item_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout lin;
        private GifImageView wave;
        private ImageView img;

        public MyViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.cvt);
            img = view.findViewById(R.id.imageView);
            wave = view.findViewById(R.id.imageView248w5);


        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_view_all, viewGroup, false);



        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            final RecentAudio item = item_list.get(position);

            Picasso.get().load(utility.BASE_URL+item.getImgbanner()).placeholder(R.drawable.logos).into(holder.img);


            // Only the row at prevpos while playing is true shows the wave. The tag mirrors that
            // visibility so the click handler can read the state back from the view. Example:
            // prevpos 3 and playing true gives row 3 tag "play" and visible, and every other row
            // "pause" and gone.
            boolean isPlaying = position == prevpos && playing;
            holder.wave.setTag(isPlaying ? "play" : "pause");
            holder.wave.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            if (position == prevpos) {
                holder1 = holder;
            }

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("jhdhdjdjdhjdh2", "nsjhashsghasghasg shgshgshsghsg");

                    // Same row as last time: toggle. A "pause" tag becomes play and sends true;
                    // otherwise the row becomes paused and sends false.
                    if (prevpos == position)
                    {
                        holder1 = holder;
                        if (holder.wave.getTag().equals("pause")){
                            holder.wave.setVisibility(View.VISIBLE);
                            holder.wave.setTag("play");
                            if (clickListener != null){
                                clickListener.itemclickmePauseOrPlay(view,true);
                            }
                            new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);//1 second
                        }
                        else {
                            holder.wave.setVisibility(View.GONE);
                            holder.wave.setTag("pause");
                            if (clickListener != null){
                                clickListener.itemclickmePauseOrPlay(view,false);
                            }
                            new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);//1 second
                        }
                    }
                    else
                    {
                        // Different row: hide the previous row's wave first, so at most one
                        // visible row shows it.
                        if (holder1 != null) {
                            holder1.wave.setVisibility(View.GONE);
                            holder1.wave.setTag("pause");
                        }

                        holder.wave.setVisibility(View.VISIBLE);
                        holder.wave.setTag("play");
                        // The tag was just set to "play", so this test sees "play" and the else
                        // branch runs. Both branches disable the card, send the tapped position to
                        // itemclickme2, and re-enable the card after one second.
                        if (holder.wave.getTag().equals("pause")){
                            holder.lin.setEnabled(false);
                            if (clickListener != null){
                                clickListener.itemclickme2(view,position);
                            }
                            new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);//1 second
                        }
                        else {
                            holder.lin.setEnabled(false);
                            if (clickListener != null){
                                clickListener.itemclickme2(view,position);
                            }
                            new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);//1 second
                        }
                    }
                    // Record this row as the current one. playing is read from the tag: a same-row
                    // pause sets it false, while a tap on a new row always sets it true.
                    holder1 = holder;
                    prevpos = position;
                    playing = holder.wave.getTag().equals("play");

                }
            });

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (item_list != null)
            return item_list.size();
        else
            return 0;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // implemented by the owner to respond to click events
    public interface ItemClickListener {
        void itemclickmePauseOrPlay(View view, boolean play);
        void itemclickme2(View view, int pos);
    }
}
