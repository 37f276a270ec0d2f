/*
 * Shows a list of lyric items as rows in a RecyclerView, each with a title, a second text taken
 * from the item's video id, and an image loaded over the network. The host screen passes the list
 * into the constructor and registers an ItemClickListener. Taps on a row's layout are forwarded to
 * that listener with the row's position, so the host can look the item up in its own reference to
 * the same list.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanSpecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BabaSpecialAdop  extends  RecyclerView.Adapter<BabaSpecialAdop.MyViewHolder> {
    /**
     * Kept by reference as passed in. The host's list must line up index for index with this one,
     * or a clicked position resolves to a different item there.
     */
    private List<LyricsListDataItem.TextLyrics> item_list;
    private int check_fav;
    private Context mContext;
    /**
     * Stays null until setClickListener is called, and taps made before then are ignored.
     */
    private BabaSpecialAdop.ItemClickListener clickListener;
    public BabaSpecialAdop(Context mContext, List<LyricsListDataItem.TextLyrics> item_list ){
        this.mContext=mContext;
        this.item_list=item_list;
    }

    @Override
    public BabaSpecialAdop.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.baba_specialadop, parent, false);
        return new BabaSpecialAdop.MyViewHolder(view) ;

    }
    @Override
    public void onBindViewHolder(final BabaSpecialAdop.MyViewHolder holder, final int position) {
        try {
            final LyricsListDataItem.TextLyrics detailDatatable = item_list.get(position);
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            holder.txt1.setText("" + detailDatatable.getTitle());
            holder.txt2.setText("" + detailDatatable.getYtvideoid());
            // The avatar path is appended to BASE_URL, and the logo drawable is shown while the
            // image loads.
            Picasso.get().load(utility.BASE_URL+ detailDatatable.getAvatar()).placeholder(R.drawable.logos).into(holder.img);
            holder.lin.setOnClickListener((View view ) -> {
                if (clickListener!=null){
                    clickListener.itemclickme2(view,position);
                }
            });

        } catch (Exception e) {
            // A failure while binding is only logged, so a recycled row keeps whatever it
            // displayed before.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of failing.
        return (item_list != null) ? item_list.size() : 0;

    }
    public class MyViewHolder extends RecyclerView.ViewHolder    {
        private ImageView img;
        private TextView txt1,txt2;
        private LinearLayout lin;
        public MyViewHolder(View view) {
            super(view);

            lin = (LinearLayout) view.findViewById(R.id.linearLayout40);
            img = (ImageView) view.findViewById(R.id.imageView199);
            txt1 = (TextView) view.findViewById(R.id.textView214);
            txt2 = (TextView) view.findViewById(R.id.textView105);
        }
    }

    public void setClickListener(ItemClickListener itemclick){
        this.clickListener=itemclick;
    }

    public interface ItemClickListener{
        void itemclickme2(View view, int position);

    }

}
