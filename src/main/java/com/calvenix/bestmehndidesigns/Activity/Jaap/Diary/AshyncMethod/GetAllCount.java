/*
 * Reads the row count from the DAO on a background thread and posts it as text to the listener on
 * the main thread. It uses AddCartItem's listener type, calls onStart from the constructor, and
 * shuts the executor down after the single result.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllCount {
    private final ExecutorService service;
    private final Handler handler;
    public interface ContactListenner {
        void onStart();
        void onEnd(String result);
    }

    private AddCartItem.ContactListenner contactListenner;
    private int count=0;

    public GetAllCount(AddCartItem.ContactListenner contactListenner) {
        this.service = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase) {
        service.execute(()->{

            // count is written on the executor thread before the post below, so the main-thread
            // read sees it.
            count = appDatabase.ramDiaryDao().getAllCount();

            handler.post(()->{

                // Both branches give the count as text: 0 gives "0", 7 gives "7".
                if(count!=0){
                    contactListenner.onEnd(""+count);
                }else{
                    contactListenner.onEnd("0");
                }

                service.shutdown();
            });

        });

    }


}
