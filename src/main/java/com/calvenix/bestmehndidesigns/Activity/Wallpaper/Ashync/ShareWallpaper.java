/*
 * Loads one remote image into a Bitmap on a background thread and returns it to the caller on the
 * main thread. onStart fires in the constructor, and onEnd fires once the load finishes. If the
 * load throws, onEnd receives mBitmap as it stood, which is null on a first call. The
 * single-thread executor is shut down after the task, so each instance handles one execute call.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareWallpaper {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context ctx;
    private final ContactListenner contactListenner;
    private File file = null;
    private Bitmap mBitmap;

    public ShareWallpaper(ContactListenner contactListenner, Context ctx) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
        this.ctx = ctx;
    }

    public void execute(final String image) {
        service.execute(() -> {
            try {
                // This blocks until the load completes; only the executor thread runs it.
                mBitmap = Picasso.get().load(image).get();
            } catch (final Exception e) {
            }
            // The handler posts to the main looper, so onEnd reaches the listener on the UI
            // thread.
            handler.post(() -> {
                contactListenner.onEnd(mBitmap);
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();
        void onEnd(Bitmap bitmap);
    }
}
