/*
 * Stand-in for the Cauly SDK's listener.
 */
package com.cauly.android.ad;

public interface AdListener {
    void onCloseInterstitialAd();

    void onFailedToReceiveAd(boolean isInterstitial);

    void onReceiveAd();
}
