/*
 * Lists singer videos in a RecyclerView using the same singeradopter card layout as the singer
 * list. Each row shows the video's lyrics title and a thumbnail loaded by Picasso from
 * utility.YT_IMG_URL, the video id and "/mqdefault.jpg". onCreateViewHolder inflates the card,
 * MyViewHolder caches its card, image and text views, and onBindViewHolder fills them from
 * item_list. A tap on the card is passed as the view and position to the ItemClickListener
 * registered through setClickListener, if one is set.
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
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Singer_Video_Adop extends RecyclerView.Adapter<Singer_Video_Adop.MyViewHolder>{
    private int check_fav;
    private List<Home_Data.singervideos> item_list;
    private Context mContext;

    public Singer_Video_Adop(Context applicationContext, List<Home_Data.singervideos> item_list) {
        mContext=applicationContext;
        this.item_list=item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Shares its layout with SingerAdopter, so both adapters depend on the ids clv, imageView
        // and textView39 existing in it.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.singeradopter, parent, false);

        return new Singer_Video_Adop.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Exceptions while binding are printed and not rethrown, so one bad entry does not stop
        // the rest of the list from drawing.
        try {
            final Home_Data.singervideos singervalue=item_list.get(position);
            holder.txt.setText(singervalue.getLyricsTitle());
            // For a video id v, the thumbnail URL is YT_IMG_URL + v + "/mqdefault.jpg"; the logos
            // drawable shows until the load finishes.
            Picasso.get().load(utility.YT_IMG_URL+singervalue.getVideoId()+"/mqdefault.jpg").placeholder(R.drawable.logos).into(holder.img);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked at tap time; with none set, the tap is ignored.
                    if (Singer_Video_Adop.this.clickListener != null)
                    {
                        Singer_Video_Adop.this.clickListener.itemclickme2(view, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    private ItemClickListener clickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private ImageView img;
        private TextView txt;
        public MyViewHolder(View v)
        {
            super(v);
            lin=v.findViewById(R.id.clv);
            img=v.findViewById(R.id.imageView);
            txt=v.findViewById(R.id.textView39);
        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }
}
