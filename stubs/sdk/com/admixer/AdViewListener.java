/*
 * Stand-in for the AdMixer SDK's banner listener.
 */
package com.admixer;

public interface AdViewListener {
    void onReceivedAd(String adName, AdView adView);

    void onFailedToReceiveAd(int errorCode, String errorMessage, AdView adView);

    void onClickedAd(String adName, AdView adView);
}
