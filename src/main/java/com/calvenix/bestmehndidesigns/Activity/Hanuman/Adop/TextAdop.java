/*
 * Renders HomeDataItem.Blogs records as rows from adop_blog with an image, a title and a body.
 * Picasso loads the image from utility.BASE_URL plus imgavatar. The title is set as plain text,
 * and the body is parsed from HTML into styled text. Taps on the card pass the bound position to
 * itemclickme2Text on the listener, with a one-second lockout against repeats.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TextAdop extends RecyclerView.Adapter<TextAdop.MyViewHolder> {
    private Context mContext;
    private List<HomeDataItem.Blogs> item_list;
    /**
     * Read only when a card is tapped, so it can be registered at any time before the tap.
     */
    private ItemClickListener clickListener;

    public TextAdop(Context mContext, List<HomeDataItem.Blogs> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public TextAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adop_blog, parent, false);
        return new TextAdop.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final TextAdop.MyViewHolder holder, final int position) {
        try {
            final HomeDataItem.Blogs listData = item_list.get(position);
            Picasso.get().load(utility.BASE_URL + listData.getImgavatar())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);
            // A null title appears as the word null, because string concatenation converts it.
            holder.txt1.setText("" + listData.getLyricsTitle());
            // Html.fromHtml turns markup into styled spans, so for example <b>x</b> shows x in
            // bold. The empty-string prefix means a null body is passed as the text null.
            holder.txt2.setText(Html.fromHtml("" + listData.getLyrics()));

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card stays disabled until the runnable posted on it runs 1000 ms later,
                    // so only one callback fires per second of tapping.
                    holder.lin.setEnabled(false);
                    if (clickListener != null) {
                        clickListener.itemclickme2Text(v, position);
                    }
                    holder.lin.postDelayed(() -> holder.lin.setEnabled(true), 1000);
                }
            });
        } catch (Exception ex) {
            // Any bind failure is printed, and the row keeps whatever it showed before.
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

        private CardView lin;
        private ImageView img;
        /**
         * txt1 receives the title and txt2 the HTML-rendered body.
         */
        private TextView txt1, txt2;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.clv);
            img = itemView.findViewById(R.id.imageView);
            txt1 = itemView.findViewById(R.id.textView293);
            txt2 = itemView.findViewById(R.id.textView294);

        }
    }


    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void itemclickme2Text(View view, int position);
    }


}
