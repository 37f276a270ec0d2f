/*
 * Deletes the RamGPT rows whose PID equals the given int off the main thread and hands the
 * affected-row count to AddCartItem's listener on the main looper. onStart runs in the
 * constructor, and the executor is shut down once onEnd is posted.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveDataPid {
    private final ExecutorService service;
    private final Handler handler;
    private AddCartItem.ContactListenner contactListenner;
    private long count = 0;

    public RemoveDataPid(AddCartItem.ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase, int data) {
        service.execute(() -> {
            // A result of 0 means no row had that PID. With no catch, an exception here skips
            // onEnd.
            count = addressDatabase.ramGPTDao().deletByPid(data);

            handler.post(() -> {
                contactListenner.onEnd(count);
                service.shutdown();

            });
        });
    }


    public interface ContactListenner {
        void onStart();

        void onEnd(int status);
    }
}
