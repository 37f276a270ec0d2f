/*
 * Feeds a RecyclerView with BlogItem.lyricstext entries using the shared blog_list_adop row
 * layout. Each bind fills the title text and starts a Picasso image load from the base URL plus
 * the entry's image path. A tap on a row's card is passed up with its position through the
 * optional ItemClickListener, so the host screen decides what opening an entry means.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog.Adop;

import android.content.Context;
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

public class BlogListAdop extends RecyclerView.Adapter<BlogListAdop.MyViewHolder> {

    /**
     * Kept as the caller's own list object, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private List<BlogItem.lyricstext> item_list;

    private Context mContext;

    private int check_fav;

    public BlogListAdop(Context mContext, List<BlogItem.lyricstext> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is not attached here; RecyclerView adds it itself, while the parent still
        // supplies layout parameters.
        View itemSelf = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blog_list_adop, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(itemSelf);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Failures such as a missing title are caught and printed, and the row keeps whatever
        // earlier steps had already set.
        try {
            final BlogItem.lyricstext yy = item_list.get(position);
            holder.img.setText(yy.getLyricsTitle().toString());
            // Example: an imgavatar of "img/a.jpg" is loaded from utility.BASE_URL + "img/a.jpg",
            // with the logos drawable as placeholder.
            Picasso.get().load(utility.BASE_URL+yy.getImgavatar()).placeholder(R.drawable.logos).into(holder.imageView);

            // The click handler is replaced on each bind, so a recycled row never reports its
            // earlier position from a previous bind.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener may be unset, and in that case a tap is ignored.
                    if (clickListener != null) {
                        clickListener.itemclickme2(v, position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // With no list, the adapter reports zero rows.
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView img, txt2;
        private ImageView imageView;
        private CardView lin;

        public MyViewHolder(View view) {
            super(view);

            // Looked up once per inflated row and reused on every later bind of that holder.
            lin = (CardView) view.findViewById(R.id.clv);
            img = (TextView) view.findViewById(R.id.textView);
            txt2 = (TextView) view.findViewById(R.id.textView2);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    // for item click in activity/fragment
    private ItemClickListener clickListener;

    // define clicklistener
    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    /**
     * Replaces any earlier listener; null turns click delivery off.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
