/*
 * Stand-in for Firebase Auth's user-collision error (the email is already in use).
 */
package com.google.firebase.auth;

public class r_2 extends Exception {
    public r_2(String message) {
        super(message);
    }
}
