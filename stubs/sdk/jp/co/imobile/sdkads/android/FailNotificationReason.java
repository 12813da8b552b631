/*
 * Stand-in for the i-mobile SDK's failure reasons (the ad network can't be reached here).
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    AD_NOT_READY, NOT_REGISTERED
}
