/*
 * Stand-in for the AdAm SDK's interstitial (the ad network can't be reached here). loadAd asks
 * for an ad; by default none is to be had, and only a run's or a test's own adAvailable = true
 * makes one arrive. Results reach the listeners on the main looper.
 */
package net.daum.adam.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.daum.adam.publisher.impl.AdError;

public class AdInterstitial {
    public static boolean adAvailable = false;

    private String m_clientId = "";
    private AdView.OnAdLoadedListener m_loaded = null;
    private AdView.OnAdFailedListener m_failed = null;

    public AdInterstitial(Context context) {
    }

    public void setClientId(String clientId) {
        m_clientId = clientId;
    }

    public void setOnAdLoadedListener(AdView.OnAdLoadedListener listener) {
        m_loaded = listener;
    }

    public void setOnAdFailedListener(AdView.OnAdFailedListener listener) {
        m_failed = listener;
    }

    public void loadAd() {
        final boolean available = adAvailable && m_clientId.length() != 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    m_loaded.OnAdLoaded();
                } else {
                    m_failed.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "No ad to show");
                }
            }
        });
    }
}
