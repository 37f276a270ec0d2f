/*
 * Shows BlogItem.lyricstext entries as cards from blogadoplay, each with a title, a body rendered
 * from HTML and an avatar fetched by Picasso from utility.BASE_URL plus the entry's path. The
 * logos image stands in until the avatar loads. A tap on a card goes, with the row position, to
 * the listener set through setClickListener and is ignored when none is set.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BlogAdopter extends RecyclerView.Adapter<BlogAdopter.MyViewHolder> {
    private Context mContext;
    private List<BlogItem.lyricstext> item_list;
    private int check_fav;

    public BlogAdopter(Context context, List<BlogItem.lyricstext> itemList) {
        this.mContext = context;
        this.item_list = itemList;
    }

    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (this.item_list != null) {
            return this.item_list.size();
        }
        return 0;
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final BlogItem.lyricstext post_data = this.item_list.get(position);
            holder.img.setText(post_data.getLyricsTitle().toString());
            // Html.fromHtml renders the stored markup, such as tags and entities, as styled text
            // inside the card.
            holder.txt2.setText(Html.fromHtml(post_data.getLyrics().toString()+""));
            Picasso.get().load(utility.BASE_URL+post_data.getImgavatar()).placeholder(R.drawable.logos).into(holder.imageView);
            // The lambda captures the position from this bind, so the listener receives the index
            // the row had when it was last bound.
            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position);
                }
            });

            return;
        } catch (Exception e) {
            // A failure while binding one entry is printed and leaves that row partly filled
            // without stopping the rest of the list.
            e.printStackTrace();
            return;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogadoplay, parent, false);
        return new MyViewHolder(view);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Caches the card, title, body and avatar views of one inflated layout, so binding does no
     * repeated view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView img;
        private TextView txt2;
        private ImageView imageView;
        public MyViewHolder(View view) {
            super(view);
            this.lin = (CardView) view.findViewById(R.id.clv);
            img = view.findViewById(R.id.textView);
            txt2 = view.findViewById(R.id.textView2);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
