/*
 * RecyclerView adapter for a list of videos in which a null entry shows an ad layout and every
 * other entry shows a card with a YouTube thumbnail built from the video id and its lyrics title.
 * getItemViewType picks the type from the entry. onCreateViewHolder inflates the layout for that
 * type. onBindViewHolder fills only the video holders. Taps on a video card pass the view and its
 * position to an optional ItemClickListener registered through setClickListener.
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

public class AdopterHomeVideos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<VideoDataItem.VideoBhajan> item_list;
    private ItemClickListener clickListener;
    private int check_fav;

    public AdopterHomeVideos(Context context, List<VideoDataItem.VideoBhajan> item_list) {
        this.mContext = context;
        this.item_list = item_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the type getItemViewType returns for null entries; every other type gets the video
        // card layout.
        if (viewType == -2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myadlayout, parent, false);

            return new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singeradopter, parent, false);
            return new MyViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        try {
            // The ad holder is skipped here, so null entries are never dereferenced during
            // binding.
            if (holder instanceof MyViewHolder) {
                final VideoDataItem.VideoBhajan current_item = item_list.get(position);

                // The URL is utility.YT_IMG_URL, then the video id, then "/mqdefault.jpg"; the
                // logo drawable shows until Picasso finishes loading.
                Picasso.get().load(utility.YT_IMG_URL + current_item.getVideoId() + "/mqdefault.jpg").placeholder(R.drawable.logos).into(((MyViewHolder) holder).img);

                ((MyViewHolder) holder).txt.setText("" + current_item.getLyricsTitle());


                ((MyViewHolder) holder).lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional, so taps made before setClickListener are
                        // ignored; the position sent is the one captured when this row was bound.
                        if (clickListener != null) {
                            clickListener.itemclickme2(view, position);
                        }

                    }
                });
            }

        } catch (Exception exc) {
            // Any exception during binding, such as an out-of-range index, is printed and leaves
            // the row only partly filled.
            exc.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are shown with the ad layout
        if (item_list.get(position) == null) {
            return -2;
        } else {
            return 1;
        }
    }

    /**
     * Holder for a video row: the card takes clicks, the image shows the thumbnail and the text
     * shows the title.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;

        private TextView txt;

        private CardView lin;


        public MyViewHolder(final View view) {
            super(view);

            lin = (CardView) view.findViewById(R.id.clv);
            img = (ImageView) view.findViewById(R.id.imageView);
            txt = (TextView) view.findViewById(R.id.textView39);

        }

    }

    /**
     * Holder for the ad row; it keeps no view references because binding leaves it untouched.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        public MyViewHolder1(final View itemView) {
            super(itemView);

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Implemented by the host to receive the tapped view and its adapter position.
     */
    public interface ItemClickListener {
        void itemclickme2(final View view, final int position);
    }
}
