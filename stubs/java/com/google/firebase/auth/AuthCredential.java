/* Stand-in for Firebase Auth's credential (see FirebaseAuth): each kind says which user it proves, or null. */
package com.google.firebase.auth;

public abstract class AuthCredential {
    abstract FirebaseUser verify();
}
