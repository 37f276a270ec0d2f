/*
 * Downloads one remote image on a background thread, saves it as a JPEG in the app's private files
 * folder and hands a content Uri for it back on the main thread. The constructor fires onStart at
 * once, and execute later fires onEnd with the Uri. After that one task the executor is shut down,
 * so each instance serves a single execute call; a second call would be rejected by the executor.
 * The uri field carries the result from the worker thread to the main-thread callback.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadWallpaper {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context ctx;
    private final DownloadWallpaper.ContactListenner contactListenner;
    /**
     * Written on the worker thread and read in the posted callback. If loading or saving fails, it
     * keeps its earlier value, which is null on the first run.
     */
    private Uri uri;

    public DownloadWallpaper(DownloadWallpaper.ContactListenner contactListenner, Context ctx) {
        this.contactListenner = contactListenner;
        // onStart runs inside the constructor, before execute, and on whatever thread builds the
        // object.
        contactListenner.onStart();
        this.ctx = ctx;
    }

    public void execute(final String image) {
        service.execute(() -> {
            try {
                // Picasso's get() blocks until the image loads, which is why it runs on the
                // executor rather than on the main thread.
                Bitmap bitmap = Picasso.get().load(image).get();
                // Keeps the text after the last '/', so "img/rose.jpg" gives "rose.jpg". With no
                // '/', lastIndexOf returns -1 and the whole string is kept.
                String imageName = image.substring(image.lastIndexOf('/') + 1);
                uri = getContentUri(ctx, bitmap, "Mere_Ram_Image" + imageName);
            } catch (Exception e) {
            }
            // Posting to the main-looper handler makes onEnd run on the UI thread, even when the
            // try block failed.
            handler.post(() -> {
                contactListenner.onEnd(uri);
                MediaScannerConnection.scanFile(
                        ctx,
                        new String[]{Environment.getExternalStorageDirectory().toString()},
                        null,
                        (path, uri) -> {
                        });
                // Shutting down from inside the posted callback happens only after the single task
                // has finished.
                service.shutdown();
            });
        });
    }

    /**
     * Overwrites any file of the same name in getFilesDir. FileProvider then turns that file into
     * a content Uri under the given authority. Returns null if opening or writing the file throws
     * IOException.
     */
    public Uri getContentUri(Context context, Bitmap bitmap, String filename) {
        FileOutputStream fos = null;
        Uri uri = null;
        try {
            final File file = new File(context.getFilesDir(), filename);
            fos = new FileOutputStream(file);
            // JPEG at quality 100 gives the least compression JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            uri = FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", file);
            return uri;
        } catch (final IOException e) {
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {

                }
            }
        }
    }

    public interface ContactListenner {
        void onStart();
        void onEnd(Uri uri);
    }
}
