/*
 * Stand-in for the AdAm SDK's error kinds (the ad network can't be reached here).
 */
package net.daum.adam.publisher.impl;

public enum AdError {
    AD_DOWNLOAD_ERROR_NOAD
}
