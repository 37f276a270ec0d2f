/*
 * Adapts a list of VideoDataItem.VideoBhajan records to RecyclerView rows, each showing a
 * thumbnail loaded by Picasso and the item's lyrics title. onCreateViewHolder inflates the
 * books_adop row, and onBindViewHolder fills it and attaches a tap handler that forwards the
 * bind-time position to an optional ItemClickListener. After each tap the card is disabled for one
 * second, so rapid repeat taps on that row produce a single callback.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BooksAdop extends RecyclerView.Adapter<BooksAdop.MyViewHolder> {
    private Context mContext;
    /**
     * Null is allowed: getItemCount then reports zero rows, so onBindViewHolder is never asked to
     * read from it.
     */
    private List<VideoDataItem.VideoBhajan> item_list;

    /**
     * Stays null until setClickListener is called; onClick reads it at tap time, so it may be set
     * before or after rows are bound.
     */
    private BooksAdop.ItemClickListener clickListener;

    public BooksAdop(Context mContext, List<VideoDataItem.VideoBhajan> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public BooksAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.books_adop, parent, false);
        return new BooksAdop.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BooksAdop.MyViewHolder holder, final int position) {
        try {
            VideoDataItem.VideoBhajan listData = item_list.get(position);

            // The URL is utility.YT_IMG_URL, then the item's video id, then the fixed suffix
            // /mqdefault.jpg; the logos drawable fills the view while loading.
            Picasso.get().load(com.calvenix.bestmehndidesigns.util.utility.YT_IMG_URL + listData.getVideoId() + "/mqdefault.jpg")
                    .placeholder(R.drawable.logos)
                    .into(holder.img);
            // Concatenating with an empty string turns a null title into the text null instead of
            // throwing.
            holder.txt.setText("" + listData.getLyricsTitle());
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling first and re-enabling after 1000 ms through the card's own
                    // postDelayed blocks a second tap from firing another callback within that
                    // second.
                    holder.lin.setEnabled(false);
                    if (clickListener != null) {
                        // position is the value captured when this row was bound, not looked up
                        // again at tap time.
                        clickListener.itemclickme2Video(v, position);
                    }
                    holder.lin.postDelayed(() -> holder.lin.setEnabled(true), 1000);

                }
            });
        } catch (Exception ex) {
            // Any bind failure is only printed, and the row keeps the views and click handler it
            // had before.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private CardView lin;
        private TextView txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.clv);
            img = itemView.findViewById(R.id.imageView);
            txt = itemView.findViewById(R.id.textView293);

        }
    }


    public void setClickListener(BooksAdop.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void itemclickme2Video(View view, int position);
    }


}
