/*
 * Fills a ViewPager2 with banner slides on the main thread and reports start and end to a
 * listener. The constructor fires onStart at once, and execute later fires onEnd with the same
 * pager.
 */
package com.calvenix.bestmehndidesigns.Activity.Others.Async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.adop.SliderAdapter1;
import com.calvenix.bestmehndidesigns.util.HomeData1;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SliderSet {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContactListenner contactListenner;
    private ViewPager2 viewPager2;

    /**
     * onStart runs inside the constructor, so the listener hears it before execute is ever called.
     */
    public SliderSet(ContactListenner contactListenner,ViewPager2 viewPager2) {
        this.contactListenner = contactListenner;
        this.viewPager2 = viewPager2;
        contactListenner.onStart();
    }
    public void execute(Context ctx, List<HomeData1.HomeBanners> listw){
        // Everything runs on the main looper, because ViewPager2 must be touched from the UI
        // thread; execute itself may be called from any thread.
        handler.post(() -> {
            try{
                SliderAdapter1 sliderAdapter1 = new SliderAdapter1(listw, ctx);
                viewPager2.setAdapter(sliderAdapter1);
                viewPager2.setClipToPadding(false);
                viewPager2.setClipChildren(false);
            }catch (Exception e){}
            // Posting again queues onEnd behind the adapter work, so the listener sees the pager
            // after the adapter is set.
            handler.post(() -> {
                contactListenner.onEnd(viewPager2);
                service.shutdown();
            });
        });
    }
    public interface ContactListenner{
        void onStart();
        void onEnd(ViewPager2 viewPager2);
    }
}
