/*
 * Runs ramGPTUserDao().deleteAll() on a private single-thread executor and posts the int it
 * returns to this class's own listener on the main thread. onStart is called from the constructor,
 * before execute. After onEnd the executor is shut down, so each instance handles one execute
 * call.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeleteUserData {
    private final ExecutorService service;
    private final Handler handler;
    private ContactListenner contactListenner;
    private int count = 0;

    public DeleteUserData(ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase) {
        service.execute(() -> {
            // An exception here stops the task before the post, so the listener sees onStart but
            // never onEnd.
            count = addressDatabase.ramGPTUserDao().deleteAll();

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
