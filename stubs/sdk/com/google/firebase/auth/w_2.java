/*
 * Stand-in for Firebase Auth's token result.
 */
package com.google.firebase.auth;

public class w_2 {
    private final String m_token;

    w_2(String token) {
        m_token = token;
    }

    /** The token. */
    public String c() {
        return m_token;
    }
}
