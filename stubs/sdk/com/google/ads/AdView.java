/*
 * Stand-in for the old AdMob SDK's banner view: it draws no ad (see AdRequests).
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements AdRequests.Target {
    /** Whether the network has an ad, for banners and interstitials alike. */
    public static boolean adAvailable = false;

    private AdListener m_listener = null;

    public AdView(Activity activity, AdSize adSize, String adUnitID) {
        super(activity);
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
