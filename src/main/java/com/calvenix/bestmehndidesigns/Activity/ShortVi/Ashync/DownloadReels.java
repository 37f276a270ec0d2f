/*
 * Downloads one URL into the app's private files directory on a background thread and reports the
 * result on the main thread through a listener. The constructor calls onStart at once. execute
 * then runs storeImage on the single worker thread, which streams the HTTP response into a file.
 * It then posts onEnd with that file, or with null if storeImage failed. After one run the
 * executor is shut down, so a later execute call on the same instance is rejected.
 */
package com.calvenix.bestmehndidesigns.Activity.ShortVi.Ashync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadReels {

    public interface ContactListenner {
        void onStart();

        void onEnd(File vidios);
    }

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ContactListenner contactListenner;
    private final String title;
    private final Context ctx;

    public DownloadReels(ContactListenner contactListenner, Context ctx, String title) {
        this.contactListenner = contactListenner;
        // This runs on whichever thread builds the object, before execute is called.
        contactListenner.onStart();
        this.ctx = ctx;
        this.title = title;
    }

    public void execute(final String url1) {
        service.execute(() -> {
            try {
                final File file = storeImage(url1);

                if (file != null) {
                    handler.post(() -> contactListenner.onEnd(file));
                } else {
                    // A null file means storeImage caught and logged an exception.
                    handler.post(() -> contactListenner.onEnd(null));
                }
            } catch (Exception e) {

                Log.i("errrrttt","wetttt"+e.getMessage());
            }
            // Shutdown is posted after the onEnd post, so the main thread runs onEnd first. It is
            // also reached when an exception was caught above.
            handler.post(service::shutdown);
        });
    }

    private File storeImage(String url1) {


        String fileName = "Mere_Ram_reels"+url1.substring(url1.lastIndexOf('/') + 1);
        try {

            URL url = new URL(url1);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();


            File file = new File(ctx.getFilesDir(), fileName);
            FileOutputStream fos = new FileOutputStream(file);

            InputStream is = c.getInputStream();


            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at the end of the stream; otherwise exactly len1 bytes from the
            // buffer are written.
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();

            c.disconnect();


            return file;
        } catch (Exception e) {
            Log.i("errrrttt", "" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

}
