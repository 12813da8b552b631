/*
 * Stand-in for the old AdMob SDK's banner sizes.
 */
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int m_width;
    final int m_height;

    private AdSize(int width, int height) {
        m_width = width;
        m_height = height;
    }
}
