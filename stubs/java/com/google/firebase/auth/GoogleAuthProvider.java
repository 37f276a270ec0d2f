/* Stand-in for Firebase Auth's Google provider (see FirebaseAuth): One Tap gives no token here, and none verifies. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            FirebaseUser verify() {
                return null;
            }
        };
    }
}
