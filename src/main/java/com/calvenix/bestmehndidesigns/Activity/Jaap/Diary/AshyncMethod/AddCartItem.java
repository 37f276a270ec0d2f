/*
 * Inserts one RamItemEntry on a background single-thread executor unless an entry with the same
 * pid is already stored, then reports the outcome to the listener on the main thread as a string
 * code. The listener's onStart runs inside the constructor, on whichever thread builds the object.
 * The executor is shut down once the result is posted, so the executor rejects any later execute
 * on the same instance.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamDiaryDao;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamItemEntry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddCartItem {
    private final ExecutorService service;
    private final Handler handler;
    public interface ContactListenner {
        void onStart();
        void onEnd(String result);
    }

    private ContactListenner contactListenner;
    /**
     * Holds -1 for an existing pid, otherwise the value insertAll returns; it stays 0 if the DAO
     * call throws.
     */
    private long count=0;

    public AddCartItem(ContactListenner contactListenner) {
        this.service = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase, RamItemEntry data) {
        service.execute(()->{

            try {
                RamDiaryDao ramDiaryDao=appDatabase.ramDiaryDao();

                // Any nonzero result from checkIsAlready counts as already present, so nothing is
                // inserted.
                if(ramDiaryDao.checkIsAlready(data.getPid())!=0){
                    count=-1;
                }else{

                    count=ramDiaryDao.insertAll(data);
                }

            } catch(Exception e) {
                Log.i("geeeeeee",e+"");
            }

            // The write to count happens earlier in the same background task, so this main-thread
            // read sees the final value.
            handler.post(()->{

                // "-1" means the pid existed, "1" a nonzero insert result, and "0" that count was
                // never changed, for example after a caught exception.
                if(count==-1){
                    contactListenner.onEnd("-1");
                }else if(count!=0){
                    contactListenner.onEnd("1");
                }else{
                    contactListenner.onEnd("0");
                }

                service.shutdown();
            });

        });

    }


}
