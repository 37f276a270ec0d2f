/*
 * Adds one cart item to the database on a background thread, unless an item with the same product
 * id is already stored, and reports the outcome on the main thread. onStart fires from the
 * constructor. onEnd then fires once with "-1" for a duplicate, "1" when insertAll returned a
 * nonzero value, and "0" otherwise.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddCartItem {

    /**
     * One worker thread per instance. It is shut down once the result is posted, so each instance
     * serves one execute call and a later call is refused by the executor.
     */
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long count = 0;
    private ContactListenner contactListenner;

    public AddCartItem(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
        // Runs synchronously on the constructing thread, before any work starts.
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase, CartItemEntity data) {
        service.execute(() -> {
            CartItemDao dao = appDatabase.cartItemDao();
            // A nonzero checkIsAlready marks a duplicate, and the -1 sentinel keeps that case
            // apart from an insert that returned zero.
            if (dao.checkIsAlready(data.getPid())!=0)count = -1;
            else count=dao.insertAll(data);

            // Posting to the main looper lets the listener update views directly.
            handler.post(() -> {
                if (count == -1) contactListenner.onEnd("-1");

                else if (count != 0) contactListenner.onEnd("1");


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
