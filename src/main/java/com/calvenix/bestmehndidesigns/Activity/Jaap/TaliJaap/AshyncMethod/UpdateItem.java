/*
 * Inserts a RamTaliItemEntry only when no row with its pid exists, working on a background thread.
 * It reports to the listener on the main thread with "-1" when the pid is already stored and
 * nothing is written, "1" when insertAll returns a non-zero value, and "0" otherwise. onStart
 * fires from the constructor, and the executor is shut down after delivery, so one execute call is
 * made per instance.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliJaapDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateItem {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private  ContactListenner contactListenner;
    private long count = 0;


    public UpdateItem(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase db, RamTaliItemEntry ed) {
        service.execute(() -> {
            RamTaliJaapDao userDao = db.ramTaliJaapDao();
            int check_item = userDao.checkIsAlready(ed.getPid());
            if (check_item != 0) {
                // -1 is the marker for an existing pid; an insertAll result of -1 would also be
                // reported as "-1".
                count = -1;
            } else {
                count = userDao.insertAll(ed);
            }
            handler.post(() -> {
                // Example: an existing pid gives "-1", and a fresh insert returning 12 gives "1".
                if (count == -1) {
                    contactListenner.onEnd("-1");
                } else if (count != 0) {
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
