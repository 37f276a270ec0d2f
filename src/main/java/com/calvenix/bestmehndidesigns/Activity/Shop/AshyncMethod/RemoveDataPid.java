/*
 * Deletes the cart rows for one product id on a background thread. It reports "1" on the main
 * thread when deletByPid returned a nonzero count and "0" when nothing matched. onStart runs from
 * the constructor, and the executor shuts down after the result, so each instance serves one call.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveDataPid {

    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long count = 0;
    /**
     * Typed as AddCartItem.ContactListenner, so callers pass an implementation of that interface.
     */
    private AddCartItem.ContactListenner contactListenner;

    public RemoveDataPid(AddCartItem.ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase, String id) {
        service.execute(() -> {
            CartItemDao dao = appDatabase.cartItemDao();
            // A pid that is not in the cart deletes nothing, so count stays 0 and the listener
            // gets "0".
            count = dao.deletByPid(id);
            handler.post(() -> {
                if (count != 0) contactListenner.onEnd("1");
                else contactListenner.onEnd("0");
                service.shutdown();
            });
        });
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(String result);
    }
}
