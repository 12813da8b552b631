/*
 * Stand-in for the nend SDK's interstitial (the ad network can't be reached here). loadAd asks
 * for an ad for a spot; by default none is to be had, and only a run's or a test's own
 * adAvailable = true makes one arrive. The load result reaches the listener on the main looper.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class NendAdInterstitial {
    public static boolean adAvailable = false;

    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE,
        AD_FREQUENCY_NOT_RECHABLE, AD_SHOW_ALREADY
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode status);
    }

    private static OnCompletionListener ms_listener = null;
    /** Each requested spot and whether its ad arrived. */
    private static final Map<Integer, Boolean> ms_spots = new HashMap<Integer, Boolean>();

    public static void loadAd(Context context, String apiKey, final int spotID) {
        final boolean available = adAvailable && apiKey.length() != 0;
        ms_spots.put(spotID, false);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ms_spots.put(spotID, available);
                if (ms_listener != null) {
                    ms_listener.onCompletion(available ? NendAdInterstitialStatusCode.SUCCESS
                            : NendAdInterstitialStatusCode.FAILED_AD_REQUEST);
                }
            }
        });
    }

    public static void setListener(OnCompletionListener listener) {
        ms_listener = listener;
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, int spotID) {
        Boolean loaded = ms_spots.get(spotID);
        if (loaded == null) {
            return NendAdInterstitialShowResult.AD_REQUEST_INCOMPLETE;
        }
        if (!loaded) {
            return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        }
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }
}
