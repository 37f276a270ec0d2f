/*
 * Downloads one image on a single background thread, writes it to app storage and reports back on
 * the main thread through ContactListenner. onStart fires in the constructor, and onEnd fires
 * after the attempt, whether or not it succeeded.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Stickers.Async;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Saves a sticker as a PNG (keeping its transparency) in getFilesDir(); onEnd gets the file, or null when it failed
public class DownloadStickers {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ContactListenner contactListenner;
    private final Context ctx;
    private File file = null;

    public DownloadStickers(ContactListenner contactListenner, Context ctx) {
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
        this.ctx = ctx;
    }

    public void execute(final String url) {
        service.execute(() -> {
            try {
                // Picasso's synchronous get must run off the main thread, hence the executor.
                Bitmap bitmap = Picasso.get().load(url).get();
                // The name is the prefix plus everything after the last '/', so a URL ending in
                // "/rose.png" gives "Mere_Ram_Sticker" + "rose.png". A URL with no slash uses the
                // whole string.
                File out = new File(ctx.getFilesDir(), "Mere_Ram_Sticker" + url.substring(url.lastIndexOf('/') + 1));
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                file = out;
            } catch (Exception ignored) {
            }
            handler.post(() -> {
                contactListenner.onEnd(file);
                // After this shutdown, further execute calls on this instance are rejected by the
                // executor.
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(File file);
    }
}
