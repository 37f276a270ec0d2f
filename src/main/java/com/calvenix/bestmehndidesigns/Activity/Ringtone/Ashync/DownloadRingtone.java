/*
 * Downloads a file from a URL on a single background thread, saves it in the app's private files
 * directory as the title plus ".mp3", and reports back through ContactListenner on the main
 * thread. The constructor fires onStart at once, execute queues the download, storeImage does the
 * HTTP transfer, and onEnd receives the saved File only when the transfer succeeds.
 */
package com.calvenix.bestmehndidesigns.Activity.Ringtone.Ashync;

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

public class DownloadRingtone {

    private final Context ctx;
    private final ExecutorService service;
    private final ContactListenner contactListenner;
    private final Handler handler;
    private final String title;

    public DownloadRingtone(ContactListenner contactListenner, Context context,String title) {
        this.service = Executors.newSingleThreadExecutor();
        // Handler bound to the main looper, so listener callbacks and the executor shutdown run on
        // the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        // onStart runs synchronously on whichever thread constructs the object, before execute is
        // ever called.
        contactListenner.onStart();
        this.ctx=context;
        this.title=title;
    }

    public void execute(String url) {
        service.execute(() -> {
            try {

                File mm = storeImage(url);
                // storeImage returns null after any failure, and in that case onEnd is never
                // called.
                if (mm != null) {
                    handler.post(() -> {
                        contactListenner.onEnd(mm);
                    });
                }
            } catch (Exception e) {
                Log.i("errrrttt", "wetttt" + e.getMessage());
            }
            // Shutdown is posted after the download task, so once it has run the executor rejects
            // any further execute calls.
            handler.post(service::shutdown);
        });

    }

    /**
     * Streams the GET response body in 1024-byte chunks into ctx.getFilesDir()/title.mp3,
     * overwriting an existing file of that name; any exception is logged and yields null.
     */
    private File storeImage(String urll) {
        String url=urll;
        String fileName= title+".mp3";

        try {
            URL mUrl = new URL(url);
            HttpURLConnection httpURLConnection=(HttpURLConnection) mUrl.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            File fileMp3=new File(ctx.getFilesDir(),fileName);
            FileOutputStream mFileOutputStream=new FileOutputStream(fileMp3);
            InputStream mInputStream=httpURLConnection.getInputStream();
            byte[] buffer=new byte[1024];
            int len1=0;
            while ((len1=mInputStream.read(buffer))!=-1){
                mFileOutputStream.write(buffer,0,len1);
            }
            mFileOutputStream.close();
            mInputStream.close();
            httpURLConnection.disconnect();
            return fileMp3;

        } catch (Exception e) {
            Log.i("errrrttt", "" + e.getMessage());
           e.printStackTrace();
        }
        return null;
    }


    public interface ContactListenner {
        void onStart();

        void onEnd(File mFile);
    }



}
