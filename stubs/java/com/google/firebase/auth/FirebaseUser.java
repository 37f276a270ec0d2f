/* Stand-in for Firebase Auth's signed-in user (see FirebaseAuth). */
package com.google.firebase.auth;

/**
 * Concrete here; Firebase's FirebaseUser is abstract.
 */
public class FirebaseUser {
    private final String uid, displayName, email;

    FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
