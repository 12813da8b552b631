/*
 * Stand-in for Firebase Remote Config's settings, made by its builder.
 */
package com.google.firebase.remoteconfig;

/**
 * Holds the fetch interval; negatives pass here, whereas Firebase throws.
 */
public class FirebaseRemoteConfigSettings {
    final long m_minimumFetchIntervalSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        m_minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long m_minimumFetchIntervalSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            m_minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(m_minimumFetchIntervalSeconds);
        }
    }
}
