/* Stand-in for Firebase Auth's Facebook provider (see FirebaseAuth): Facebook login gives no token here, and none verifies. */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential() {
            @Override
            FirebaseUser verify() {
                return null;
            }
        };
    }
}
