/*
 * Feeds a RecyclerView from a list of VideoBhajan items, where a null entry marks a slot that gets
 * the myadlayout row instead of a video row. getItemViewType decides the row kind for each
 * position, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only video
 * rows, with a thumbnail loaded by Picasso and a click handler. Clicks go to the ItemClickListener
 * registered through setClickListener, so taps do nothing until one is set.
 */
package com.calvenix.bestmehndidesigns.adop;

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
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class home_adop2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as is, not copied; null entries are ad slots and a null list
     * shows no rows.
     */
    private List<VideoDataItem.VideoBhajan> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public home_adop2( Context mContext , List<VideoDataItem.VideoBhajan> item_list1) {
        this.mContext = mContext;
        this.item_list = item_list1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -2 is the ad type that getItemViewType returns for null entries; any other type gets a
        // video row.
        if(viewType == -2)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.myadlayout,parent,false);
            return new MyViewHolder1(view);
        }

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.home_adop2_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            // Ad rows hold MyViewHolder1 and have no data to bind, so they are skipped here.
            if (holder instanceof MyViewHolder) {
                final VideoDataItem.VideoBhajan guru = item_list.get(position);
                // The thumbnail URL is utility.YT_IMG_URL, then the video id, then /mqdefault.jpg;
                // Picasso shows logos until the image arrives.
                Picasso.get().load(utility.YT_IMG_URL + guru.getVideoId() + "/mqdefault.jpg").placeholder(R.drawable.logos).into(((MyViewHolder) holder).img);
                ((MyViewHolder) holder).lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            // position is the value captured when the row was bound, and it is
                            // passed to the listener unchanged.
                            clickListener.itemclickme1(view, position);
                        }
                    }
                });

            }
        }catch (Exception e)
        {
            // Any failure while binding, such as an index outside the list, is printed and the row
            // is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(item_list!=null)
            return item_list.size();
        else
            return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CardView lin;
        private TextView txt,txt2;
        private ImageView img,img2;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin=itemView.findViewById(R.id.cardView2);
            img=itemView.findViewById(R.id.imageView);
            img2=itemView.findViewById(R.id.imageView2);
            txt=itemView.findViewById(R.id.textView3);
            txt2=itemView.findViewById(R.id.textView);
        }
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder{

        public MyViewHolder1(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so a null list never reaches
        // this get; a null element means an ad slot.
        if (item_list.get(position)==null) {
            return -2; } //ad type
        return 1; //normal video type
    }
    public interface ItemClickListener {
        void itemclickme1(View view, int position);
    }
    /**
     * Replaces any earlier listener; passing null turns off click reporting.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
