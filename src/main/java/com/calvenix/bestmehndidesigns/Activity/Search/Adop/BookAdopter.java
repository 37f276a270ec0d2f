/*
 * RecyclerView adapter that shows a list of VideoBhajan items as thumbnail rows inflated from
 * book_listing. Each bound row loads its image with Picasso from a URL built from
 * utility.YT_IMG_URL and the item's video id. Tapping a row forwards the view and its position to
 * the ItemClickListener supplied through setClickListener.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BookAdopter extends RecyclerView.Adapter<BookAdopter.MyViewHolder> {
    private Context mContext;
    private List<VideoDataItem.VideoBhajan> item_list;
    private int check_fav;
    private ItemClickListener clickListener;

    public BookAdopter(Context mContext, List<VideoDataItem.VideoBhajan> item_list) {
        this.mContext = mContext;
        this.item_list=item_list;
    }

    @Override
    public BookAdopter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_listing,parent,false);
        return new BookAdopter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookAdopter.MyViewHolder holder, int position) {
        try {
            final VideoDataItem.VideoBhajan items = item_list.get(position);


            // The URL is YT_IMG_URL + videoId + "/mqdefault.jpg"; the logos drawable shows until
            // the image has loaded.
            Picasso.get().load(utility.YT_IMG_URL +items.getVideoId()+"/mqdefault.jpg").placeholder(R.drawable.logos).into(holder.img);



            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is disabled for 1000 ms after a tap, so repeated taps in that window
                    // do not reach the listener twice.
                    holder.lin.setEnabled(false);
                    // position is the value captured at bind time; taps before any listener is set
                    // are ignored.
                    if (clickListener != null) clickListener.itemclickme2(v, position);
                    // Handler() with no looper argument uses the looper of the current thread,
                    // which in onClick is the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.lin.setEnabled(true);
                        }
                    }, 1000);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            lin= itemView.findViewById(R.id.lin);
            img= itemView.findViewById(R.id.imageView187);



        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }




    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View v, int position);
    }
}
