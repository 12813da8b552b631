/*
 * Stand-in for the AdMixer SDK's banner view (the ad network can't be reached here). setAdInfo
 * requests an ad; by default none is to be had, and only a run's or a test's own
 * adAvailable = true makes one arrive. Results reach the listener on the main looper.
 */
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public static boolean adAvailable = false;

    private AdViewListener m_listener = null;
    private boolean m_paused = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdViewListener(AdViewListener listener) {
        m_listener = listener;
    }

    public void setAdInfo(final AdInfo adInfo, Activity activity) {
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_listener == null || m_paused) {
                    return;
                }
                if (available) {
                    m_listener.onReceivedAd(adInfo.m_axKey, AdView.this);
                } else {
                    m_listener.onFailedToReceiveAd(1, "No ad to show", AdView.this);
                }
            }
        });
    }

    public void pause() {
        m_paused = true;
    }
}
