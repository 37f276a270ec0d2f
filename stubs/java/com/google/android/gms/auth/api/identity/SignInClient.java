/* Stand-in for One Tap's SignInClient (see Identity): no account to offer, so no credential. */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    SignInClient() {
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        // Ignores the request and fails every call with CANCELED, whereas Play services answers
        // from the accounts on the device.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "No Google account on this device")));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in cancelled"));
    }
}
