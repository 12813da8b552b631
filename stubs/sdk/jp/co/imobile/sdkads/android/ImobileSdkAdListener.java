/*
 * Stand-in for the i-mobile SDK's listener.
 */
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
    void onFailed(FailNotificationReason reason);

    void onAdShowCompleted();

    void onAdCliclkCompleted();

    void onAdCloseCompleted();

    void onAdReadyCompleted();
}
