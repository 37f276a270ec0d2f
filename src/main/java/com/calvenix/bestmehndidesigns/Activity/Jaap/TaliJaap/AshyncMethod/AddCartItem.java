/*
 * Saves one RamTaliItemEntry on a single background thread, updating the row for id when one
 * exists and inserting the entry otherwise. It then reports the outcome to ContactListenner on the
 * main thread. onStart fires from the constructor, before execute is called. The executor shuts
 * down after the result is posted, so each instance serves one execute call.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliJaapDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddCartItem {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private  ContactListenner contactListenner;
    /**
     * Holds the value returned by updateQuantity or insertAll, which onEnd maps to "-1", "1" or
     * "0".
     */
    private long count = 0;


    public AddCartItem(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase db, RamTaliItemEntry ed, int id) {
        service.execute(() -> {
            RamTaliJaapDao userDao = db.ramTaliJaapDao();
            try {
                // A non-zero result means a row with this id is already stored.
                int check_item = userDao.checkIsAlready(id);
                if (check_item != 0) {
                    count = userDao.updateQuantity(ed.getCount(), ed.getRemain(), ed.getDate(), id);
                } else {
                    count = userDao.insertAll(ed);
                }
            } catch (Exception e) {

            }
            // Example: a DAO result of 5 gives "1", and -1 gives "-1". If the DAO threw, count
            // keeps its earlier value (0 on first use), so the listener gets "0".
            handler.post(() -> {
                if (count == -1) {
                    contactListenner.onEnd("-1");
                } else if (count != 0) {
                    contactListenner.onEnd("1");
                } else {
                    contactListenner.onEnd("0");
                }
                // Shutting down here lets the worker thread end; after this, a new execute call on
                // the same instance is rejected.
                service.shutdown();
            });
        });
    }
    public interface ContactListenner {
        void onStart();
        void onEnd(String from);
    }
}
