/*
 * Stand-in for Firebase Auth's invalid-credentials error (a badly formed email, a wrong password).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
