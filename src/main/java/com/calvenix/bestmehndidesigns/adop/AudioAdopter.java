/*
 * Binds a list of AudioPojo.audios into cards inflated from playlist_adop. Each card shows a
 * title, a banner loaded by Picasso from utility.BASE_URL plus the item's relative path, and an
 * indicator image. The row whose index equals the static pos shows the indicator and plays the
 * move animation on its title; every other row hides the indicator. A tap on a card is forwarded,
 * with its position, to the listener given to setClickListener, and nothing happens when no
 * listener is set.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.AudioPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AudioAdopter extends RecyclerView.Adapter<AudioAdopter.MyViewHolder> {
    private Context mContext;
    private List<AudioPojo.audios> item_list;
    private int check_fav;
    Animation move_anim;
    /**
     * Because it is static, every AudioAdopter instance reads the same value, and rows only
     * reflect a new value once they are bound again.
     */
    public static int pos =0;

    public AudioAdopter(Context context, List<AudioPojo.audios> itemList) {
        this.mContext = context;
        this.item_list = itemList;
    }

    private ItemClickListener clickListener;

    /**
     * Receives the tapped view and the position captured when that row was last bound.
     */
    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (this.item_list != null) {
            return this.item_list.size();
        }
        return 0;
    }

    public void onBindViewHolder(final AudioAdopter.MyViewHolder holder, final int position) {
        try {
            final AudioPojo.audios post_data = this.item_list.get(position);
            holder.img.setText(post_data.getTitlehn().toString());
            // Both branches are needed because holders are recycled. With pos = 2, row 2 shows the
            // indicator and animates, while a holder reused for row 5 must hide the indicator and
            // stop the animation it kept from row 2. INVISIBLE keeps the indicator's space, so
            // titles stay aligned.
            if(position == pos){
                holder.img45.setVisibility(View.VISIBLE);
                move_anim = AnimationUtils.loadAnimation(mContext, R.anim.move);
                holder.img.startAnimation(move_anim);
            }else {
                holder.img45.setVisibility(View.INVISIBLE);
                holder.img. clearAnimation();
            }
            // The logos placeholder is shown until the download finishes, and it stays if the
            // download fails.
            Picasso.get().load(utility.BASE_URL + post_data.getImgbanner()).placeholder(R.drawable.logos).into(holder.img52);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AudioAdopter.this.clickListener != null) {
                        AudioAdopter.this.clickListener.itemclickme2(view, position);
                        return;
                    }
                }
            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public AudioAdopter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_adop, parent, false);
        return new MyViewHolder(view);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView img;
        private ImageView img45;
        private ImageView img52;
        public MyViewHolder(View view) {
            super(view);
            this.lin = (CardView) view.findViewById(R.id.clv);
            img = view.findViewById(R.id.textView38);
            img45 = view.findViewById(R.id.imageView45);
            img52 = view.findViewById(R.id.imageView52);
        }
    }
}
