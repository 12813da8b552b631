/*
 * Stand-in for the Adlantis SDK's interstitial (the ad network can't be reached here). A request
 * starts when a listener is added; by default no ad is to be had, and only a run's or a test's
 * own adAvailable = true makes one arrive. Results reach the listener on the main looper.
 */
package jp.adlantis.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdlantisInterstitialAd implements AdRequestNotifier {
    public static boolean adAvailable = false;

    private InterstitialAdListener m_listener = null;
    private boolean m_received = false;

    public AdlantisInterstitialAd(Context context, String publisherID) {
    }

    public void addRequestListener(InterstitialAdListener listener) {
        m_listener = listener;
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_received = available;
                if (available) {
                    m_listener.onReceiveAd(AdlantisInterstitialAd.this);
                } else {
                    m_listener.onFailedToReceiveAd(AdlantisInterstitialAd.this);
                }
            }
        });
    }

    /** Shows the received ad; nothing without one. */
    public void show() {
        if (m_received && m_listener != null) {
            m_listener.onPresentScreen(this);
        }
    }
}
