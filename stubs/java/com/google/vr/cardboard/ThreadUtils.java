/* Stand-in for Google VR Cardboard's ThreadUtils (com.google.vr, not served): DownloadPdf only calls runOnUiThread. */
package com.google.vr.cardboard;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /** Runs the task on the main thread: now if already there, else posted to the main looper. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
