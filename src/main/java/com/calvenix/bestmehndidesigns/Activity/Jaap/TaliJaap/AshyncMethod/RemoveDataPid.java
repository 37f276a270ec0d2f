/*
 * Deletes the rows matching a pid on a background thread and tells the listener on the main thread
 * whether anything was removed: "1" for a non-zero count and "0" when nothing matched. onStart
 * runs in the constructor, and the executor shuts down after the one result is posted.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveDataPid {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private  ContactListenner contactListenner;
    /**
     * Receives the DAO's delete result; a zero means no row had this pid.
     */
    private long count = 0;

    public RemoveDataPid(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase db, int pid) {
        service.execute(() -> {
            count= db.ramTaliJaapDao().deletByPid(pid);
            handler.post(() -> {
                if (count != 0) {
                    contactListenner.onEnd("1");
                } else {
                    contactListenner.onEnd("0");
                }
                service.shutdown();
            });
        });
    }
    public interface ContactListenner {
        void onStart();
        void onEnd(String from);
    }
}
