/*
 * Loads every cart row on a background thread and passes the list to the listener on the main
 * thread, with "1" when it has rows and "0" when it is empty. onStart runs in the constructor. The
 * executor is shut down after delivery, so one instance serves one execute call.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllData {

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty, so a failed query still hands the listener an empty list rather than null.
     */
    private List<CartItemEntity> empInfoList = new ArrayList<>();
    private ContactListenner contactListenner;

    public GetAllData(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase) {
        service.execute(() -> {
            // Query errors are swallowed here; the list then keeps its initial empty value and the
            // listener gets "0".
            try {
                CartItemDao dao = appDatabase.cartItemDao();
                empInfoList = dao.getAll();
            } catch (Exception ignored) {
            }
            handler.post(() -> {
                if (empInfoList.size() > 0) contactListenner.onEnd("1", empInfoList);
                else contactListenner.onEnd("0", empInfoList);
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();

        /**
         * result is "1" or "0", and the list passed is the same one that decided it.
         */
        void onEnd(String result, List<CartItemEntity> empInfoList);
    }
}
