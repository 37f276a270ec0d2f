/*
 * Counts the rows matching a status string on a background thread and delivers that count as
 * decimal text on the main thread. onStart fires from the constructor, and the executor shuts down
 * after the one result is posted, so each instance is used once.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllCount {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private  AddCartItem.ContactListenner contactListenner;
    private int count = 0;

    public GetAllCount(AddCartItem.ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase db,String status) {
        service.execute(() -> {
            count = db.ramTaliJaapDao().getAllCount(status);
            handler.post(() -> {
                // Both branches give the count as text: 7 becomes "7" and 0 becomes "0".
                if (count != 0) {
                    contactListenner.onEnd(""+count);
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
