/*
 * Binds a list of AllArtistDataItem.AllSinger entries to tappable cards, each showing a remote
 * avatar and the singer name from getSingernamehn. Taps are passed to an owner-supplied listener.
 * onCreateViewHolder inflates an artist_adop row, onBindViewHolder fills it from the entry at that
 * position, and getItemCount sizes the list. The listener is read from its field at tap time, so
 * it can be set after construction, and taps before that are ignored.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.AllArtistDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllArtistAdop extends RecyclerView.Adapter<AllArtistAdop.MyViewHolder> {
    /**
     * Held by reference, not copied; a null list is accepted and shows no rows.
     */
    private List<AllArtistDataItem.AllSinger> item_list;
    private Context mContext;

    private int check_fav;

   private ItemClickListener clickListener;

    public AllArtistAdop(Context context, List<AllArtistDataItem.AllSinger> item_list) {
        this.mContext = context;

        this.item_list = item_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView txt;
        private ImageView img;

        public MyViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.clv);
            img = view.findViewById(R.id.imageView);
            txt = view.findViewById(R.id.textView303);



        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.artist_adop, viewGroup, false);



        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            final AllArtistDataItem.AllSinger item = item_list.get(position);

            // The avatar URL is BASE_URL followed by the entry's image path. The logos drawable
            // stays visible while Picasso loads and remains if the load fails.
            Picasso.get().load(utility.BASE_URL+item.getImgavatar()).placeholder(R.drawable.logos).into(holder.img);
            holder.txt.setText(item.getSingernamehn());

            // Each tap disables the card and posts a re-enable one second later, so repeated taps
            // within that second do not reach the listener again. The position sent is the one
            // captured at bind time.
            holder.lin.setOnClickListener(view -> {
                holder.lin.setEnabled(false);
                if (clickListener != null){
                    clickListener.itemclickme2(view,position);
                }
                new Handler().postDelayed(() -> holder.lin.setEnabled(true), 1000);//1 second
            });

        } catch (Exception e) {
            // A bind failure, such as an index past the end of the list, is only printed, so a
            // recycled row may keep part of its old content.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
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
        void itemclickme2(View view, int pos);
    }
}
