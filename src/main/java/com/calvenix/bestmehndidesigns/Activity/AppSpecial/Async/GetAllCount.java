/*
 * Counts the rows of the RamGPT table off the main thread and delivers the number through
 * AddCartItem's listener, whose long parameter takes the widened int. onStart runs in the
 * constructor, and execute queries, posts onEnd on the main looper, then shuts the executor down.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllCount {
    private final ExecutorService service;
    private final Handler handler;
    private AddCartItem.ContactListenner contactListenner;
    private int count = 0;

    public GetAllCount(AddCartItem.ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase) {
        service.execute(() -> {
            // This is 0 on an empty table. With no catch, a failing query posts nothing.
            count = addressDatabase.ramGPTDao().getAllCount();

            handler.post(() -> {
                contactListenner.onEnd(count);
                service.shutdown();

            });
        });
    }


    public interface ContactListenner {
        void onStart();

        void onEnd(int count);
    }
}
