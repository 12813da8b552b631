/*
 * Stand-in for the old AdMob SDK's request and its error codes.
 */
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        NO_FILL
    }
}
