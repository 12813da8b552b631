/*
 * Stand-in for Firebase Auth's invalid-user error (no account for that email).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends Exception {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
