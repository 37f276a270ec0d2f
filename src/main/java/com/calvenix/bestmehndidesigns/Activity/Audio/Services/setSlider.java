package com.calvenix.bestmehndidesigns.Activity.Audio.Services;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.SliderAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;

import java.util.List;

/** Puts the audio home's banners on the slider and tells the listener when it starts, when the slider is ready and which banner is tapped. */
public class setSlider {
    public interface ContactListenner {
        void onStart();

        void onEnd(ViewPager2 vp2);

        void onClick(int postion);
    }

    private final ContactListenner contactListenner;
    private final ViewPager2 viewPager2;

    public setSlider(ContactListenner contactListenner, ViewPager2 viewPager2) {
        this.contactListenner = contactListenner;
        this.viewPager2 = viewPager2;
    }

    /**
     * All three steps run synchronously on the caller's thread. onEnd comes only after the adapter
     * is set.
     */
    public void execute(Context ctx, List<ItemData.HomeBanner> banners) {
        contactListenner.onStart();
        // A tap passes on only the banner's position, not the view.
        viewPager2.setAdapter(new SliderAdop(banners, viewPager2, ctx, (view, position) -> contactListenner.onClick(position)));
        contactListenner.onEnd(viewPager2);
    }
}
