/*
 * Stand-in for the i-mobile SDK (the ad network can't be reached here). start asks for an ad for
 * a registered spot; by default none is to be had, and only a run's or a test's own
 * adAvailable = true makes one ready. A shown ad closes at once, as nothing is drawn. Results
 * reach the spot's listener on the main looper.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
    public static boolean adAvailable = false;

    private static final Set<String> ms_spots = new HashSet<String>();
    private static final Set<String> ms_ready = new HashSet<String>();
    private static final Map<String, ImobileSdkAdListener> ms_listeners = new HashMap<String, ImobileSdkAdListener>();

    public static void registerSpot(Context context, String publisherID, String mediaID, String spotID) {
        ms_spots.add(spotID);
    }

    public static void setImobileSdkAdListener(String spotID, ImobileSdkAdListener listener) {
        ms_listeners.put(spotID, listener);
    }

    public static void start(final String spotID) {
        final boolean registered = ms_spots.contains(spotID);
        final boolean available = adAvailable;
        post(new Runnable() {
            @Override
            public void run() {
                ImobileSdkAdListener listener = ms_listeners.get(spotID);
                if (registered && available) {
                    ms_ready.add(spotID);
                    if (listener != null) {
                        listener.onAdReadyCompleted();
                    }
                } else if (listener != null) {
                    listener.onFailed(registered ? FailNotificationReason.AD_NOT_READY : FailNotificationReason.NOT_REGISTERED);
                }
            }
        });
    }

    public static void showAd(Activity activity, final String spotID) {
        if (!ms_ready.remove(spotID)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                ImobileSdkAdListener listener = ms_listeners.get(spotID);
                if (listener != null) {
                    listener.onAdShowCompleted();
                    listener.onAdCloseCompleted();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
