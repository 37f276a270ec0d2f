/* Stand-in for Firebase Auth's phone credential (see PhoneAuthProvider). */
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId, smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    @Override
    FirebaseUser verify() {
        // Checks the code locally, unlike Firebase, which verifies it server-side.
        String[] sent = PhoneAuthProvider.SENT.get(verificationId);
        return sent != null && sent[1].equals(smsCode) ? new FirebaseUser(sent[0], null, null) : null;
    }
}
