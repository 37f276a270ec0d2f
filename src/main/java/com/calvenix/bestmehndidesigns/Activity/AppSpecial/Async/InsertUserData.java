/*
 * Inserts a single RamGPTUserEntry through ramGPTUserDao on a single-thread executor and reports
 * the outcome on the main thread. onStart fires in the constructor, and execute performs the
 * insert, posts onEnd, then shuts the executor down. The reported value is a status, not a row id:
 * 0 when the insert returns normally and -1 when it throws.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InsertUserData {
    private final ExecutorService service;
    private final Handler handler;
    private ContactListenner contactListenner;
    private long count = 0;

    public InsertUserData(ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase, RamGPTUserEntry data) {
        service.execute(() -> {
            try {
                addressDatabase.ramGPTUserDao().insertAll(data);

            } catch (Exception e) {
                // The exception itself is neither kept nor logged. Only the -1 marks the failure.
                count = -1;
            }
            handler.post(() -> {
                contactListenner.onEnd(count);
                service.shutdown();

            });
        });
    }


    public interface ContactListenner {
        void onStart();

        void onEnd(long count);
    }
}
