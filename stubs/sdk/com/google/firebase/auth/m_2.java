/*
 * Stand-in for Firebase Auth's invalid-credentials error (a badly formed email, a wrong password).
 */
package com.google.firebase.auth;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
