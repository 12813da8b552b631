/*
 * Stand-in for the Facebook SDK's user profile.
 */
package com.facebook;

public class Profile {
    private static Profile ms_current = null;

    private final String m_name;

    public Profile(String name) {
        m_name = name;
    }

    /** The current profile, or null when no one is logged in. */
    public static Profile getCurrentProfile() {
        return ms_current;
    }

    public static void setCurrentProfile(Profile profile) {
        ms_current = profile;
    }

    public String getName() {
        return m_name;
    }
}
