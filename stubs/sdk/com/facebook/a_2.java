/*
 * Stand-in for the Facebook SDK's access token, under the name that FacebookLogin calls.
 */
package com.facebook;

public class a_2 {
    private static a_2 ms_current = null;

    private final String m_token;
    private final String m_userID;

    public a_2(String token, String userID) {
        m_token = token;
        m_userID = userID;
    }

    /** The current token, or null when no one is logged in. */
    public static a_2 g() {
        return ms_current;
    }

    public static void setCurrent(a_2 token) {
        ms_current = token;
    }

    /** The token text. */
    public String p() {
        return m_token;
    }

    /** The user id. */
    public String q() {
        return m_userID;
    }
}
