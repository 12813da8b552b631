/*
 * Stand-in for Firebase Remote Config's settings, made by its builder b_2.
 */
package b3;

public class n_2 {
    final long m_minimumFetchIntervalSeconds;

    n_2(long minimumFetchIntervalSeconds) {
        m_minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long m_minimumFetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum fetch interval in seconds. */
        public b_2 d(long seconds) {
            m_minimumFetchIntervalSeconds = seconds;
            return this;
        }

        /** Builds the settings. */
        public n_2 c() {
            return new n_2(m_minimumFetchIntervalSeconds);
        }
    }
}
