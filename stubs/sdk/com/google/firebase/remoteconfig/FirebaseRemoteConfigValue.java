/*
 * Stand-in for a Firebase Remote Config value.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String m_value;

    public FirebaseRemoteConfigValue(String value) {
        m_value = value;
    }

    public String asString() {
        return m_value;
    }
}
