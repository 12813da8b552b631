/*
 * Stand-in for the old AdMob SDK's ad type (the ad network can't be reached here).
 */
package com.google.ads;

public interface Ad {
}
