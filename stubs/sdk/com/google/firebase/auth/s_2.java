/*
 * Stand-in for Firebase Auth's weak-password error, a kind of invalid credentials.
 */
package com.google.firebase.auth;

public class s_2 extends m_2 {
    public s_2(String message) {
        super(message);
    }
}
