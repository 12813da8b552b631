/*
 * Stand-in for the Facebook SDK's access token.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken ms_current = null;

    private final String m_token;
    private final String m_userID;

    public AccessToken(String token, String userID) {
        m_token = token;
        m_userID = userID;
    }

    /** The current token, or null when no one is logged in. */
    public static AccessToken getCurrentAccessToken() {
        return ms_current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        ms_current = token;
    }

    public String getToken() {
        return m_token;
    }

    public String getUserId() {
        return m_userID;
    }
}
