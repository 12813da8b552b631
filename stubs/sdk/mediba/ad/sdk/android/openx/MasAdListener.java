/*
 * Stand-in for the MAD SDK's listener (the ad network can't be reached here).
 */
package mediba.ad.sdk.android.openx;

public abstract class MasAdListener {
    public abstract void onReceiveAd();

    public abstract void onFailedToReceiveAd();

    public abstract void onReceiveRefreshedAd();

    public abstract void onFailedToReceiveRefreshedAd();
}
