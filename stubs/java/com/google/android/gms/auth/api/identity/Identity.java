/*
 * Stand-in for Google One Tap sign-in (play-services-auth's Identity API): the sign-in service can't be had here.
 * The client it gives finds no Google account, as on a device without one.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public class Identity {
    public static SignInClient getSignInClient(Context context) {
        // Ignores the context; the real client is bound to it.
        return new SignInClient();
    }
}
