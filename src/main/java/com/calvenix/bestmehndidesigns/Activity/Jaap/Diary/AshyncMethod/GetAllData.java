/*
 * Loads every RamItemEntry row on a background thread and hands the list to the listener on the
 * main thread, with "1" when it has entries and "0" otherwise. onStart fires from the constructor.
 * The executor is shut down after the single result.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamItemEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllData {
    private final ExecutorService service;
    private final Handler handler;
    public interface ContactListenner {
        void onStart();
        void onEnd(String result, List<RamItemEntry> empInfoList);
    }

    private ContactListenner contactListenner;
    /**
     * Starts as an empty list, so if getAll throws the listener gets "0" with an empty list rather
     * than null.
     */
    private List<RamItemEntry> empInfoList=new ArrayList<>();

    public GetAllData(ContactListenner contactListenner) {
        this.service = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
    }

    public void execute(AppDatabase appDatabase) {
        service.execute(()->{
            try {
                empInfoList=appDatabase.ramDiaryDao().getAll();
            } catch(Exception e) {
            }

            handler.post(()->{

                // The same list goes out in both branches, so callers can use it without checking
                // the code first.
                if(empInfoList.size()>0){
                    contactListenner.onEnd("1", empInfoList);
                }else{
                    contactListenner.onEnd("0", empInfoList);
                }

                service.shutdown();
            });

        });

    }


}
