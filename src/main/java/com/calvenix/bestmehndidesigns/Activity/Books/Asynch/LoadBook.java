/*
 * Opens an HTTP connection on a background thread and hands the still-open response stream to
 * ContactListenner.onEnd on the main thread. Reading and closing the stream are left to the
 * listener. onStart fires from the constructor. onEnd fires only after a 200 response with no
 * exception; otherwise nothing more is reported.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.Asynch;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class LoadBook {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    InputStream inputStream = null;

    private ContactListenner contactListenner;

    public LoadBook(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(String url) {
        service.execute(() -> {
            try {

                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();


                // A non-200 status leaves the field null, and the empty catch below also swallows
                // connection errors; both paths skip onEnd without any signal to the listener.
                if (con.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(con.getInputStream());
                }

            } catch (Exception e) {
            }

            handler.post(() -> {
                if (inputStream != null) {
                    contactListenner.onEnd(inputStream);
                }
                // Shutting down after the single job means each LoadBook instance serves one
                // execute call.
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(InputStream inputStream);
    }
}
