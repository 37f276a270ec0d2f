/*
 * Searches the RamGPT table for rows whose Keyword contains the given text and returns them to the
 * listener on the main thread together with a status string. onStart is called in the constructor.
 * execute runs the LIKE query on a single-thread executor, posts the result and then shuts the
 * executor down, so one instance serves one search.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async;

import android.os.Handler;
import android.os.Looper;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetAllData {
    private final ExecutorService service;
    private final Handler handler;
    private ContactListenner contactListenner;
    private List<RamGPTItemEntry> empInfoList = new ArrayList<>();


    public GetAllData(ContactListenner contactListenner) {
        service = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        contactListenner.onStart();
    }

    public void execute(AppDatabase addressDatabase, String data) {
        service.execute(() -> {
            try {
                // Any exception is swallowed and empInfoList keeps its empty initial list, so a
                // failed query reads the same as a search with no match.
                empInfoList = addressDatabase.ramGPTDao().getDataByKeyword(data);
            } catch (Exception e) {
            }

            handler.post(() -> {
                // Status "1" means at least one row matched and "0" means none. The list is passed
                // in both cases.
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

        void onEnd(String status, List<RamGPTItemEntry> data);
    }
}
