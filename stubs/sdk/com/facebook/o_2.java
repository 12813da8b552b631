/*
 * Stand-in for the Facebook SDK's user profile, under the name that FacebookLogin calls.
 */
package com.facebook;

public class o_2 {
    private static o_2 ms_current = null;

    private final String m_name;

    public o_2(String name) {
        m_name = name;
    }

    /** The current profile, or null when no one is logged in. */
    public static o_2 e() {
        return ms_current;
    }

    public static void setCurrent(o_2 profile) {
        ms_current = profile;
    }

    /** The user's name. */
    public String f() {
        return m_name;
    }
}
