/*
 * Stand-in for Firebase Auth's invalid-user error (no account for that email).
 */
package com.google.firebase.auth;

public class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }
}
