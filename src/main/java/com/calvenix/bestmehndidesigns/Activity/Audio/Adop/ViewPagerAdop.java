/*
 * Pages through the player queue held in the static AudioPlayerService.plyerList and shows each
 * entry's banner. Each load goes through a Picasso Target stored on the holder. When the bitmap
 * arrives it is shown, and a Palette is generated in the background. The palette's dark vibrant
 * colour is then stored on that entry and written back into the shared list. The page count
 * follows that list's size directly, so the list must be filled before the pager binds.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ViewPagerAdop extends RecyclerView.Adapter<ViewPagerAdop.ViewHolder>{
   private Context ctx;
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView images;
        CardView cd;
        /**
         * The target is kept on the holder so it stays reachable while Picasso loads, since
         * Picasso holds targets only weakly. This also lets a rebind cancel it.
         */
        Target target;

        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.imageView251);
            cd = itemView.findViewById(R.id.cd);
        }
    }
    public ViewPagerAdop(Context ctx){
        this.ctx = ctx;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.view_pager_adop,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecentAudio recentAudio = AudioPlayerService.plyerList.get(position);
            // Cancelling first stops an older load from drawing into this holder after it has been
            // reused for another position.
            if (holder.target != null) Picasso.get().cancelRequest(holder.target);
            Picasso.get().load(utility.BASE_URL + recentAudio.getImgbanner()).placeholder(R.drawable.logos).into(holder.target = new Target () {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.images.setImageBitmap(bitmap);
                    Palette.from(bitmap).generate(palette -> {
                        // The colour falls back to 0 when the palette finds no dark vibrant
                        // swatch.
                        recentAudio.setColor(palette.getDarkVibrantColor(0));
                        // The entry is written back at the position captured at bind time, once
                        // palette generation finishes.
                        AudioPlayerService.plyerList.set(position, recentAudio);
                    });
                }

                // A failed load leaves the image view and the entry's colour unchanged.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            } );
    }

    @Override
    public int getItemCount() {
        return AudioPlayerService.plyerList.size();
    }
}
