/*
 * Stand-in for Firebase Auth's weak-password error, a kind of invalid credentials.
 */
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String message) {
        super(message);
    }
}
