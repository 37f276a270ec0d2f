/*
 * Shows home banners as a RecyclerView of images, each loaded with Glide from utility.BASE_URL
 * plus the banner's avatar path and fitted to the centre. Tapping a banner opens a screen chosen
 * by its mode string, which is compared ignoring case. Video and live open YoutubeActivity with
 * the mode id as videoid; darshan, status and wallpaper open FullViewDarshan with it as url;
 * connect opens DonationActivityMain with key set to slider; app opens a store page for the mode
 * id. Suvichar, audio, ringtone, news, bhajan, singer and panchang open their screens with no
 * extras, and a mode matching none of these does nothing. Every Intent is built from, and started
 * through, the context given to the constructor.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogActivity;
import com.calvenix.bestmehndidesigns.Activity.Calender.DailyPanchang;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Donate.DonationActivityMain;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.textView;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.HomeData1;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class SliderAdapter1 extends RecyclerView.Adapter<SliderAdapter1.SliderViewHolder> {
    /**
     * getItemCount reads this list's size with no null check, so the caller must pass a non-null
     * list.
     */
    private final List<HomeData1.HomeBanners> mSliderItems;private Context ctx;
    public SliderAdapter1(List<HomeData1.HomeBanners> sliderItems, Context ctx1) {
        mSliderItems = sliderItems;
        ctx=ctx1;
    }
    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_sesign, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull SliderAdapter1.SliderViewHolder holder,
    int position) {
        final HomeData1.HomeBanners slidervalue=mSliderItems.get(position);
        // A failure while setting up the Glide request is swallowed so that the click handler
        // below is still attached to the image.
        try { Glide.with(holder.itemView)
                .load(utility.BASE_URL + slidervalue.getImgavatar())
                .fitCenter()
                .into(holder.imageView); } catch (Exception ignored) {            }
        holder.imageView.setOnClickListener( view -> {
            // Every branch calls equalsIgnoreCase on getMode(), so each banner needs a non-null
            // mode; for example "VIDEO" and "video" both match this first branch.
            if (slidervalue.getMode().equalsIgnoreCase("video")){
                Intent intent=new Intent(ctx, YoutubeActivity.class);
                intent.putExtra("videoid",slidervalue.getModeid());
                ctx.startActivity(intent);
            }else if(slidervalue.getMode().equalsIgnoreCase("connect")){
                Intent intent=new Intent(ctx, DonationActivityMain.class);
                intent.putExtra("key","slider");
                ctx.startActivity(intent);
            }else if(slidervalue.getMode().equalsIgnoreCase("live")){
                Intent intent=new Intent(ctx, YoutubeActivity.class);
                intent.putExtra("videoid",slidervalue.getModeid());
                ctx.startActivity(intent);
            }else if(slidervalue.getMode().equalsIgnoreCase("darshan")){
                Intent intent=new Intent(ctx, FullViewDarshan.class);
                intent.putExtra("url",slidervalue.getModeid());
                ctx.startActivity(intent);
            }
            else if(slidervalue.getMode().equalsIgnoreCase("suvichar")){
                // The suvichar mode opens textView without passing the mode id.
                Intent intent=new Intent(ctx, textView.class);
                ctx.startActivity(intent);
            }else if(slidervalue.getMode().equalsIgnoreCase("status")){
                // Status banners open the same full-view screen as darshan and wallpaper, with the
                // mode id as the image url.
                Intent intent=new Intent(ctx, FullViewDarshan.class);
                intent.putExtra("url",slidervalue.getModeid());
                ctx.startActivity(intent);
            }
            else if(slidervalue.getMode().equalsIgnoreCase("wallpaper")){
                Intent intent=new Intent(ctx, FullViewDarshan.class);
                intent.putExtra("url",slidervalue.getModeid());
                ctx.startActivity(intent);
            }else if(slidervalue.getMode().equalsIgnoreCase("audio")){
                // The audio mode ignores the mode id and opens the audio screen as it is.
                Intent intent=new Intent(ctx, AudeoViewActivity.class);
                ctx.startActivity(intent);
            } else if(slidervalue.getMode().equalsIgnoreCase("ringtone")){
                ctx.startActivity(new Intent(ctx, RingtoneActivity.class));
            }else if(slidervalue.getMode().equalsIgnoreCase("news")){
                ctx.startActivity(new Intent(ctx, BlogActivity.class));
            }else if(slidervalue.getMode().equalsIgnoreCase("bhajan")){
                ctx.startActivity(new Intent(ctx, LyricsBhajanList.class));
            }else if(slidervalue.getMode().equalsIgnoreCase("singer")){
                ctx.startActivity(new Intent(ctx, SingersActivity.class));
            }else if(slidervalue.getMode().equalsIgnoreCase("panchang")){
                ctx.startActivity(new Intent(ctx, DailyPanchang.class));
            }
            else if(slidervalue.getMode().equalsIgnoreCase("app")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+slidervalue.getModeid()));
                ctx.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // The banner count is the row count, and each row is bound to the banner at the same
        // index.
        return mSliderItems.size();
    }
    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

}
