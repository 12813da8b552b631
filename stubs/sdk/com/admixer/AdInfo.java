/*
 * Stand-in for the AdMixer SDK's ad settings (the ad network can't be reached here).
 */
package com.admixer;

public class AdInfo {
    final String m_axKey;

    public AdInfo(String axKey) {
        m_axKey = axKey;
    }
}
