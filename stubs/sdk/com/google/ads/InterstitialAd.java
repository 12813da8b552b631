/*
 * Stand-in for the old AdMob SDK's interstitial (see AdRequests).
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements AdRequests.Target {
    private AdListener m_listener = null;

    /**
     * Ignores both arguments, while the SDK loads ads for this unit.
     */
    public InterstitialAd(Activity activity, String adUnitID) {
    }

    public void loadAd(AdRequest request) {
        AdRequests.answer(this);
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    @Override
    public AdListener listener() {
        return m_listener;
    }
}
