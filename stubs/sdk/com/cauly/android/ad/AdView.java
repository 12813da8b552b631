/*
 * Stand-in for the Cauly SDK's ad view (the ad network can't be reached here). setAdListener
 * requests an ad; by default none is to be had, and only a run's or a test's own
 * adAvailable = true makes one arrive. The result reaches the listener on the main looper. It
 * draws no ad.
 */
package com.cauly.android.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public static boolean adAvailable = false;

    private boolean m_received = false;
    private int m_errorCode = 0;
    private String m_errorMessage = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(final AdListener listener) {
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_received = available;
                if (available) {
                    m_errorCode = 0;
                    m_errorMessage = "";
                    listener.onReceiveAd();
                } else {
                    m_errorCode = 200;
                    m_errorMessage = "No filled ad";
                    listener.onFailedToReceiveAd(false);
                }
            }
        });
    }

    public int getErrorCode() {
        return m_errorCode;
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }

    /** A received ad is a chargeable one. */
    public boolean isChargeableAd() {
        return m_received;
    }
}
