/*
 * Stand-in for the T-AD SDK's banner view (the ad network can't be reached here). setAdListener
 * requests an ad; by default none is to be had, and only a run's or a test's own
 * adAvailable = true makes one arrive. The result reaches the listener on the main looper.
 */
package com.sktelecom.tad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sktelecom.tad.sdk.AdListener;
import com.sktelecom.tad.sdk.AdListenerResponse;

public class AdView extends View {
    public static boolean adAvailable = false;

    private AdView(Context context) {
        super(context);
    }

    public static AdView createAdView(Activity activity) {
        return new AdView(activity);
    }

    public void setAdListener(final AdListener listener) {
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onReceiveAd();
                } else {
                    listener.onFailedToReceiveAd(AdListenerResponse.NO_AD);
                }
            }
        });
    }
}
