/*
 * Reads the RamGPT row count from getAllCount in the background and reports it as pid to the
 * listener on the main thread, or -1 if the query throws. The status argument is always "1", so
 * callers have to look at pid to tell failure apart. onStart fires in the constructor, and the
 * executor is shut down after the post.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetLastIndex {
    private final ExecutorService service;
    private final Handler handler;
    private ContactListenner contactListenner;
    private int pid=0;



    public GetLastIndex(ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase) {
        service.execute(() -> {


            try {
                pid = addressDatabase.ramGPTDao().getAllCount();
            } catch (Exception e) {
                pid = -1;
            }

            handler.post(() -> {
                contactListenner.onEnd("1",pid);
                service.shutdown();

            });
        });
    }


    public interface ContactListenner {
        void onStart();

        void onEnd(String status,int pid);
    }
}
