/*
 * Downloads an image through Glide and copies it into the app's files directory. On success it
 * also records the stored file name in the "filename" preferences under the key "name". The
 * constructor fires onStart, and execute starts the request from a single-thread executor. The
 * success callback copies the file and sets the file field, then a main-thread post saves the name
 * and calls onEnd. A failed load posts onEnd with null.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadLiveWallpaper {

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ContactListenner contactListenner;
    private final Context ctx;
    private File file = null;

    public DownloadLiveWallpaper(ContactListenner contactListenner, Context ctx) {
        this.contactListenner = contactListenner;
        // onStart runs on the constructing thread, before any download begins.
        this.contactListenner.onStart();
        this.ctx = ctx;
    }

    public void execute(String url) {
        service.execute(() -> {
            try {
                Glide.with(ctx.getApplicationContext())
                        .download(url)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                handler.post(() -> contactListenner.onEnd(null));
                                // Returning false lets Glide still pass the failure on to the
                                // target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                int x = url.lastIndexOf('/');
                                String str = url.substring(x + 1);
                                storeImage(resource, "Mere_Ram_Gif" + str);
                                handler.post(() -> {
                                    if (file != null) {
                                        SharedPreferences.Editor editor = ctx.getSharedPreferences("filename", Context.MODE_PRIVATE).edit();
                                        // The saved value is the bare name given to storeImage,
                                        // not the full path in the files directory.
                                        editor.putString("name", "Mere_Ram_Gif" + str);
                                        // apply writes to disk in the background, so onEnd can run
                                        // before the value is persisted, though reads through the
                                        // same preferences already see it.
                                        editor.apply();
                                        contactListenner.onEnd(file);
                                    } else {
                                        contactListenner.onEnd(file);
                                    }
                                    service.shutdown();
                                });
                                // Returning true marks the resource as handled, so Glide does not
                                // also deliver it to the target.
                                return true;
                            }
                        }).submit();
            } catch (Exception ignored) {
            }
            // This is queued as soon as the request is submitted; shutdown only refuses new tasks
            // and does not wait for Glide's own loading to finish.
            handler.post(service::shutdown);
        });
    }

    private void storeImage(File yourFile, String name) {
        // Setting the field first means file is non-null after this call even when the copy fails.
        file = new File(ctx.getFilesDir(), name);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            FileInputStream inputStream = new FileInputStream(yourFile);
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
        }
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(File file);
    }
}
