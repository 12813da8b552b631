/*
 * Stand-in for the AdAm SDK's banner view and its listener types (the ad network can't be reached
 * here). setClientId and resume request an ad; by default none is to be had, and only a run's or
 * a test's own adAvailable = true makes one arrive. Results reach the listeners on the main
 * looper. It draws no ad.
 */
package net.daum.adam.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
    public static boolean adAvailable = false;

    public interface OnAdLoadedListener {
        void OnAdLoaded();
    }

    public interface OnAdFailedListener {
        void OnAdFailed(AdError error, String message);
    }

    public interface OnAdClickedListener {
        void OnAdClicked();
    }

    public interface OnAdWillLoadListener {
        void OnAdWillLoad(String url);
    }

    public interface OnAdClosedListener {
        void OnAdClosed();
    }

    public enum AnimationType {
        NONE, FLIP_HORIZONTAL
    }

    private OnAdLoadedListener m_loaded = null;
    private OnAdFailedListener m_failed = null;
    private OnAdClickedListener m_clicked = null;
    private OnAdWillLoadListener m_willLoad = null;
    private OnAdClosedListener m_closed = null;
    private AnimationType m_animationType = AnimationType.NONE;
    private boolean m_active = true;

    public AdView(Context context) {
        super(context);
    }

    public void setOnAdLoadedListener(OnAdLoadedListener listener) {
        m_loaded = listener;
    }

    public void setOnAdFailedListener(OnAdFailedListener listener) {
        m_failed = listener;
    }

    public void setOnAdClickedListener(OnAdClickedListener listener) {
        m_clicked = listener;
    }

    public void setOnAdWillLoadListener(OnAdWillLoadListener listener) {
        m_willLoad = listener;
    }

    public void setOnAdClosedListener(OnAdClosedListener listener) {
        m_closed = listener;
    }

    public void setClientId(String clientId) {
        request();
    }

    public void setAnimationType(AnimationType animationType) {
        m_animationType = animationType;
    }

    public void pause() {
        m_active = false;
    }

    public void resume() {
        m_active = true;
        request();
    }

    public void destroy() {
        m_active = false;
    }

    private void request() {
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!m_active) {
                    return;
                }
                if (m_willLoad != null) {
                    m_willLoad.OnAdWillLoad("");
                }
                if (available && m_loaded != null) {
                    m_loaded.OnAdLoaded();
                } else if (!available && m_failed != null) {
                    m_failed.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "No ad to show");
                }
            }
        });
    }
}
