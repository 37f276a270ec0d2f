/*
 * RecyclerView adapter for a list of local files. A path containing .jpg, .png or .jpeg is decoded
 * as a bitmap, and any other file gets a video thumbnail with the extra image view img30 shown.
 * onBindViewHolder chooses the branch from the absolute path for each row. Taps on a card pass the
 * view and position to an optional ItemClickListener.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.io.File;
import java.util.List;

public class Adopter_saver extends RecyclerView.Adapter<Adopter_saver.MyViewHolder> {

    private Context mContext;

    private List<File> item_list;
    private ItemClickListener clickListener;
    private int check_fav;

    public Adopter_saver(Context context, List<File> item_list) {
        this.mContext = context;
        this.item_list = item_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adopter_saver, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final Adopter_saver.MyViewHolder holder, final int position) {

        try {
            final File current_item = item_list.get(position);
            // The test looks for a substring anywhere in the path and is case-sensitive, so
            // "photo.JPG" goes to the video branch while "a.png.mp4" counts as an image.
            if(current_item.getAbsolutePath().contains(".jpg")||current_item.getAbsolutePath().contains(".png")||current_item.getAbsolutePath().contains(".jpeg")) {
                // decodeFile returns null for a file it cannot decode, which leaves the ImageView
                // empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(current_item.getAbsolutePath());
                holder.img.setImageBitmap(myBitmap);
                // Both branches set img30's visibility because holders are recycled, and a holder
                // reused from a video row would otherwise keep it showing.
                holder.img30.setVisibility(View.GONE);
            }
            else {
                holder.img30.setVisibility(View.VISIBLE);
                // MINI_KIND requests a small thumbnail; createVideoThumbnail returns null when no
                // frame can be extracted.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(current_item.getAbsolutePath(),
                        MediaStore.Images.Thumbnails.MINI_KIND);
                holder.img.setImageBitmap(thumb);
            }

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; the position sent is the one captured when this
                    // row was bound.
                    if (clickListener != null) {
                        clickListener.itemclickme2(view, position);
                    }
                }
            });
        } catch (Exception exc) {
            // A failure in decoding or lookup is printed, and the row keeps whatever it showed
            // before.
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

    /**
     * Holder with the card for taps, img for the picture or thumbnail, and img30, shown only for
     * non-image files.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img,img30;

        private CardView lin;


        public MyViewHolder(final View view) {
            super(view);

            lin = (CardView) view.findViewById(R.id.clv);
            img = (ImageView) view.findViewById(R.id.imageView);
            img30 = (ImageView) view.findViewById(R.id.imageView30);

        }

    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Implemented by the host to receive the tapped view and its position.
     */
    public interface ItemClickListener {
        void itemclickme2(final View view, final int position);
    }
}
