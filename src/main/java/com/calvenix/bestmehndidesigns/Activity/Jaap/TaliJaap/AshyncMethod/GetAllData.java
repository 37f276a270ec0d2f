/*
 * Loads the rows for a status string on a background thread and passes them to the listener on the
 * main thread, together with a flag: "1" when the list has rows and "0" when it is empty. onStart
 * is called from the constructor, and the executor is shut down after delivery, so an instance
 * handles one execute call.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllData {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private  ContactListenner contactListenner;
    /**
     * Starts as an empty list, so the size check below works when getAll throws, and the listener
     * then gets "0" with an empty list.
     */
    private List<RamTaliItemEntry> empInfoList = new ArrayList<>();

    public GetAllData(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase db,String status) {
        service.execute(() -> {
            try {
                // Replaces the initial list with the DAO result, and that same list object is
                // handed to onEnd.
                empInfoList = db.ramTaliJaapDao().getAll(status);
            } catch (Exception e) {

            }
            handler.post(() -> {
                // Example: three matching rows give "1" with those three rows, and no rows give
                // "0".
                if (empInfoList.size() > 0) {
                    contactListenner.onEnd("1", empInfoList);
                } else {
                    contactListenner.onEnd("0", empInfoList);
                }
                service.shutdown();
            });
        });
    }
    public interface ContactListenner {
        void onStart();
        void onEnd(String from, List<RamTaliItemEntry> list);
    }
}
