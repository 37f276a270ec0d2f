/* Stand-in for Firebase's com.google.firebase.FirebaseException (Firebase Auth is not served here). */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        // Keeps an empty message; Firebase's constructor rejects one.
        super(message);
    }
}
