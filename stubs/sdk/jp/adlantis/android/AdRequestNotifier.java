/*
 * Stand-in for the Adlantis SDK's ad request source (the ad network can't be reached here).
 */
package jp.adlantis.android;

public interface AdRequestNotifier {
}
