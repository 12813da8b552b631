/*
 * Stand-in for Firebase Auth's user-collision error (the email is already in use).
 */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
