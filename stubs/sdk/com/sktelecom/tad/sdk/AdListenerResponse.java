/*
 * Stand-in for the T-AD SDK's failure responses (the ad network can't be reached here).
 */
package com.sktelecom.tad.sdk;

public enum AdListenerResponse {
    NO_AD
}
