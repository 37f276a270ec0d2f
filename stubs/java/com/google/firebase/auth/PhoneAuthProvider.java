/*
 * Stand-in for Firebase Auth's phone sign-in (see FirebaseAuth). verifyPhoneNumber "sends" a fresh six-digit
 * code for the number: it is written to the log (tag FirebaseAuth) and kept in SENT, where the run reads it;
 * signing in succeeds only with that code.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    /** verificationId -> {phone number, code}, in the order sent. */
    public static final Map<String, String[]> SENT = new LinkedHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String phone = options.phoneNumber == null ? "" : options.phoneNumber;
        if (!phone.matches("\\+\\d{8,15}")) {
            main.post(() -> options.callbacks.onVerificationFailed(new FirebaseException("The phone number " + phone + " is not valid")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        SENT.put(verificationId, new String[]{phone, code});
        Log.i("FirebaseAuth", "verification code for " + phone + ": " + code);
        // Only onCodeSent follows; onVerificationCompleted never fires here, though Firebase calls
        // it on instant verification or auto-retrieval.
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
