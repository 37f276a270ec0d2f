/*
 * Stand-in for play-services-auth-api-phone's SMS Retriever (Google Play services can't be had here). Starting it
 * succeeds; the SMS it would pass on arrives, as on a device, as a SMS_RETRIEVED_ACTION broadcast with the
 * message text and a Status.
 */
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient();
    }

    public static class SmsRetrieverClient {
        public Task<Void> startSmsRetriever() {
            // Always succeeds; the real task can fail.
            return Tasks.forResult(null);
        }
    }
}
