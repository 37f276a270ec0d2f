/*
 * Inserts a list of RamGPTItemEntry rows on a private single-thread executor and reports the
 * result to a listener on the main thread. The constructor calls onStart at once, and execute runs
 * the insert, posts onEnd, then shuts the executor down, so each instance serves a single execute
 * call.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddCartItem {
    private final ExecutorService service;
    private final Handler handler;
    private ContactListenner contactListenner;
    private long count = 0;
    private String excep = "";

    public AddCartItem(ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase, List<RamGPTItemEntry> data) {
        service.execute(() -> {
            try {
                addressDatabase.ramGPTDao().insertAll(data);
            } catch (Exception e) {
                excep = e.toString();
                // A failed insert reports -1. Success leaves the initial 0 rather than a row
                // count.
                count = -1;
            }
            handler.post(() -> {
                contactListenner.onEnd(count);
                Log.i("gooooood", excep);
                service.shutdown();

            });
        });
    }


    /**
     * DeleteAllData, GetAllCount and RemoveDataPid take this interface too, so their int results
     * arrive widened to long.
     */
    public interface ContactListenner {
        void onStart();

        void onEnd(long count);
    }
}
