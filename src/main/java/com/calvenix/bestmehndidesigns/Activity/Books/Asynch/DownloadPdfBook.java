/*
 * Downloads a PDF from a URL into the app's internal files directory on a single background
 * thread. It then reports the saved file on the main thread through ContactListenner. The
 * constructor calls onStart at once, so the start callback runs before execute is invoked. execute
 * copies the response body into "<title>.pdf" and posts onEnd only if the shared inputStream field
 * is still non-null at the end. The executor is shut down after the job, so an instance handles
 * one download.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.Asynch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class DownloadPdfBook {

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Written on the worker thread and read in the main-thread callback; it stays null when the
     * status is not 200 and is reset to null when the copy fails, and in both cases onEnd is not
     * called.
     */
    InputStream inputStream = null;
    private Context ctx;

    private ContactListenner contactListenner;

    public DownloadPdfBook(ContactListenner contactListenner, Context ctx) {
        this.contactListenner = contactListenner;

        contactListenner.onStart();
        this.ctx = ctx;
    }

    public void execute(String url,String title) {
        service.execute(() -> {
            File file = new File(ctx.getFilesDir(), title+".pdf");

            try {

                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();


                // For any status other than 200 no stream is opened, so the read below throws on
                // the null field and the inner catch handles it.
                if (con.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(con.getInputStream());
                }

                // Append is false, so downloading the same title again truncates and replaces the
                // existing file.
                try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, n);
                    }
                    outputStream.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the field here is what keeps onEnd from receiving a partly written
                    // file.
                    inputStream = null;
                }

            } catch (Exception e) {
                // Connection errors are ignored; onEnd is skipped while inputStream stays null
            }

            handler.post(() -> {
                if (inputStream != null) {
                    contactListenner.onEnd(file);
                }
                // Runs after the callback, so later execute calls on this instance are rejected.
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(File file);
    }
}
