/*
 * Deletes every diary row through the DAO on a background thread, then posts "1" or "0" to the
 * listener on the main thread depending on whether deleteallData returned a nonzero count. It
 * takes the listener type declared in AddCartItem rather than its own nested interface, and calls
 * onStart from the constructor. The executor is shut down after the result is posted.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamDiaryDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeleteAllData {
    private final ExecutorService service;
    private final Handler handler;
    public interface ContactListenner {
        void onStart();
        void onEnd(String result);
    }

    private AddCartItem.ContactListenner contactListenner;
    private int count=0;

    public DeleteAllData(final AddCartItem.ContactListenner contactListenner) {
        this.service = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(final AppDatabase appDatabase) {
        service.execute(() -> {

            RamDiaryDao ramDiaryDao=appDatabase.ramDiaryDao();

            try {

               // Exceptions are swallowed, which leaves count at 0, so the caller sees "0".
               count=ramDiaryDao.deleteallData();

            } catch(Exception e) {
            }

            handler.post(() -> {

                if(count!=0){
                    contactListenner.onEnd("1");
                }else{
                    contactListenner.onEnd("0");
                }

                service.shutdown();
            });

        });

    }


}
