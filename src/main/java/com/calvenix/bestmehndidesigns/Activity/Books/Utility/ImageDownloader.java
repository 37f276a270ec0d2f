/*
 * Fetches a batch of book cover bitmaps plus one extra image through Glide on a single background
 * thread, then delivers them together to ContactListenner.onEnd on the main thread. Each URL is
 * utility.BASE_URL followed by a relative path: each book's imgavatar, and the execute argument
 * for the extra image. The qulity string chooses the decode size. A failed image is logged and
 * skipped, so the list can be shorter than the input and the extra bitmap can be null. onStart
 * runs from the constructor, and the executor is shut down after one job.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BooklistDataItem;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null if the extra image fails; written on the worker thread and read in the posted
     * callback.
     */
    private Bitmap bitmapw = null;
    private final ContactListenner contactListenner;
    private final Context ctx;
    private List<BooklistDataItem.Books> imageUrls;
    private String qulity;

    public ImageDownloader(ContactListenner contactListenner, Context ctx, List<BooklistDataItem.Books> imageUrls, String qulity) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
        this.ctx = ctx;
        this.imageUrls = imageUrls;

        this.qulity = qulity;

    }

    public void execute(String urlw) {
        service.execute(() -> {
            try {
                List<Bitmap> icons = new ArrayList<>();
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Maps "1" to 800, "2" to 500 and "3" to 200. Any other value maps to 100. For
                // example, "2" passes override(500), which targets 500 by 500.
                int height = 800;
                if (qulity.equals("1")) {
                    height = 800;
                } else if (qulity.equals("2")) {
                    height = 500;
                } else if (qulity.equals("3")) {
                    height = 200;
                } else {
                    height = 100;
                }
                // "4" reaches the final else above, but this branch loads without override, so
                // only values outside "1" to "4" get the size 100.
                if (qulity.equals("4")) {
                    // get() blocks until each image completes, so covers load one at a time in
                    // list order on this worker thread rather than the main thread.
                    for (BooklistDataItem.Books url : imageUrls) {
                        try {
                            icons.add(Glide.with(ctx)
                                    .asBitmap()
                                    .load(utility.BASE_URL +url.getImgavatar())
                                    .apply(requestOptions)
                                    .submit()
                                    .get());
                        } catch (InterruptedException | ExecutionException e) {
                            // Only InterruptedException and ExecutionException are caught per
                            // image; any other exception, such as a null qulity failing at equals,
                            // jumps to the outer catch and skips onEnd.
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (BooklistDataItem.Books url : imageUrls) {
                        try {
                            icons.add(Glide.with(ctx)
                                    .asBitmap()
                                    .load(utility.BASE_URL+url.getImgavatar())
                                    .apply(requestOptions)
                                    .override(height)
                                    .submit()
                                    .get());
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    bitmapw = Glide.with(ctx)
                            .asBitmap()
                            .load(utility.BASE_URL+urlw)
                            .apply(requestOptions)
                            .submit()
                            .get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                // onEnd receives whatever succeeded, possibly an empty list and a null bitmap.
                handler.post(() -> {
                    contactListenner.onEnd(icons, bitmapw);
                });
            } catch (Exception ignored1) {
                Log.i("errrrttt", "wetttt" + ignored1.getMessage());
            }
            // Posted outside the outer try, so the executor shuts down even when an exception
            // skipped onEnd.
            handler.post(service::shutdown);
        });
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(List<Bitmap> images, Bitmap bitmap);
    }
}
