/*
 * Part of the old AdMob SDK stand-in: answers a request on the main looper. By default no ad is to
 * be had; only a run's or a test's own AdView.adAvailable = true makes one arrive.
 */
package com.google.ads;

import android.os.Handler;
import android.os.Looper;

class AdRequests {
    interface Target extends Ad {
        AdListener listener();
    }

    static void answer(final Target ad) {
        final boolean available = AdView.adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad.listener();
                if (listener == null) {
                    return;
                }
                if (available) {
                    listener.onReceiveAd(ad);
                } else {
                    listener.onFailedToReceiveAd(ad, AdRequest.ErrorCode.NO_FILL);
                }
            }
        });
    }
}
