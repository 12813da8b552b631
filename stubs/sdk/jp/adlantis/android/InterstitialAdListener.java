/*
 * Stand-in for the Adlantis SDK's interstitial listener.
 */
package jp.adlantis.android;

public interface InterstitialAdListener {
    void onDismissScreen(AdRequestNotifier adRequestNotifier);

    void onFailedToReceiveAd(AdRequestNotifier adRequestNotifier);

    void onReceiveAd(AdRequestNotifier adRequestNotifier);

    void onPresentScreen(AdRequestNotifier adRequestNotifier);

    void onTouchAd(AdRequestNotifier adRequestNotifier);
}
