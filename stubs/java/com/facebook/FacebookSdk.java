/*
 * Stand-in for the Facebook SDK's FacebookSdk (sign-in services are not rebuilt here). As with the real SDK, its
 * context comes from the FacebookInitProvider the manifest names, which starts with the app.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    /**
     * This gives null before sdkInitialize runs, whereas the SDK throws when it is not
     * initialized.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
