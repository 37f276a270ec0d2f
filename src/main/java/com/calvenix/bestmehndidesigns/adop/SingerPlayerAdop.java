/*
 * Lists singer videos in a RecyclerView in which null entries of item_list become ad slots.
 * getItemViewType maps a null entry to AD_TYPE and any other entry to 1, and onCreateViewHolder
 * then inflates either myadlayout into an empty MyViewHolder1 or playeradop into MyViewHolder.
 * onBindViewHolder fills only MyViewHolder rows: it loads a thumbnail built from
 * utility.YT_IMG_URL, the video id and "/mqdefault.jpg", shows the lyrics title, and forwards card
 * taps as a position to the ItemClickListener. Ad rows stay as inflated.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SingerPlayerAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int check_fav;
    private List<Home_Data.singervideos> item_list;
    private Context mContext;

    public SingerPlayerAdop(Context applicationContext, List<Home_Data.singervideos> item_list) {
        mContext=applicationContext;
        this.item_list=item_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any viewType other than AD_TYPE, which here means the 1 returned for non-null entries,
        // gets the video row layout.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myadlayout, parent, false);
            return new SingerPlayerAdop.MyViewHolder1(view);
        }else {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playeradop, parent, false);
            return new SingerPlayerAdop.MyViewHolder(itemLayoutView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Branches on the holder class rather than on the view type; MyViewHolder rows come
            // only from non-null entries, so the item fetched here is non-null.
            if (holder instanceof SingerPlayerAdop.MyViewHolder) {
                final Home_Data.singervideos singervalue=item_list.get(position);
                // For a video id v, the URL is YT_IMG_URL + v + "/mqdefault.jpg".
                Picasso.get().load(utility.YT_IMG_URL +singervalue.getVideoId()+"/mqdefault.jpg").placeholder(R.drawable.logos).into(((SingerPlayerAdop.MyViewHolder) holder).img);
                ((SingerPlayerAdop.MyViewHolder) holder).txt.setText(singervalue.getLyricsTitle());
                ((SingerPlayerAdop.MyViewHolder) holder).lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SingerPlayerAdop.this.clickListener != null)
                        {
                            // Only the position is passed, so the caller must index a list that
                            // still matches item_list in order and length.
                            SingerPlayerAdop.this.clickListener.itemclickme12(view, position);
                        }
                    }
                });
            } else if (holder instanceof SingerPlayerAdop.MyViewHolder1) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }
    /**
     * Kept distinct from 1, the view type of video rows, so the two layouts never share recycled
     * holders.
     */
    private static final int AD_TYPE=-2;

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so item_list is non-null here;
        // a null element marks an ad slot.
        if(item_list.get(position)==null){
            return AD_TYPE;
        }
        return 1;
    }

    private ItemClickListener clickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private ImageView img;
        private ImageView img2;
        private TextView txt;
        private TextView txt2;
        public MyViewHolder(View v)
        {
            super(v);
            lin=v.findViewById(R.id.cardView2);
            img=v.findViewById(R.id.imageView);
            img2=v.findViewById(R.id.imageView2);
            txt=v.findViewById(R.id.textView3);
            txt2=v.findViewById(R.id.textView);
        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme12(View view, int position);
    }

    /**
     * Holds no view references, because ad rows are never filled in onBindViewHolder.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        public MyViewHolder1(View v) {
            super(v);
        }
    }

}
