/*
 * Stand-in for the T-AD SDK's listener.
 */
package com.sktelecom.tad.sdk;

public interface AdListener {
    void onReceiveAd();

    void onFailedToReceiveAd(AdListenerResponse response);
}
