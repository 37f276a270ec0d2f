/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, and its sign-in servers can't be
 * reached). Keeps the signed-in user in memory; the phone flow is in PhoneAuthProvider.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Does nothing; Firebase sets the SMS language from the app's locale.
     */
    public void useAppLanguage() {
    }

    /** Signs in when the credential checks out: a phone credential only with the code that was sent for it. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = credential.verify();
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid"));
        }
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
