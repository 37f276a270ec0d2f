/*
 * Downloads a remote file with HTTP GET on a single background thread, saves it in the app's
 * private files directory as the title plus ".mp3", and reports the result to a listener on the
 * main thread. The constructor calls onStart straight away, so the listener must be ready before
 * construction. execute then runs the download and posts onEnd with the saved file, or with null
 * if storeImage fails. After that task the executor is shut down, so a later execute on the same
 * instance cannot run.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Async;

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

public class DownloadAudioFile {

    public DownloadAudioFile(ContactListenner contactListenner, Context context, String title) {
        this.contactListenner = contactListenner;
        // onStart runs on whatever thread builds this object, before any network work begins.
        this.contactListenner.onStart();
        ctx = context;
        this.title=title;
    }
    private final String title;
    private final ContactListenner contactListenner;
    /**
     * One worker thread runs the download; it is shut down after the task so the thread does not
     * linger.
     */
    private final ExecutorService service =  Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so every listener callback from this class runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context ctx;

    public void execute(String path) {
        service.execute(() -> {
            try {
                // storeImage catches its own exceptions and returns null, so onEnd gets either the
                // complete file or null.
                File file = storeImage(path);
                if (file != null) {
                    handler.post(() -> contactListenner.onEnd(file));
                } else {
                    handler.post(() -> contactListenner.onEnd(null));
                }
            }
            catch(Exception e)
            {

                Log.i("errrrttt","wetttt"+e.getMessage());
            }

            // Posted after the onEnd post, so shutdown is queued behind the callback.
            handler.post(service::shutdown);
        });
    }

    private File storeImage(String imageURL1) {
        String imageURL = "";
        // The local name comes only from title, so two downloads with the same title write to the
        // same file and the later one replaces it.
        imageURL = this.title + ".mp3";
        File file = null;
        try {
            URL url = new URL(imageURL1);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            file = new File(ctx.getFilesDir(), imageURL);
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = connection.getInputStream();
            // Copies in 1 KB chunks until read returns -1; bufferLength is used because the final
            // chunk is usually partial.
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.close();
            inputStream.close();
            connection.disconnect();
            return file;
        } catch (Exception e) {
            Log.i("errrrttt", "" + e.getMessage());
            e.printStackTrace();
            // A partly written file is removed, so a failed download leaves nothing under that
            // name.
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }

    /**
     * onStart fires on the constructing thread; onEnd fires on the main thread with the saved file
     * or null.
     */
    public interface ContactListenner {
        void onStart();

        void onEnd(File file);
    }
}
