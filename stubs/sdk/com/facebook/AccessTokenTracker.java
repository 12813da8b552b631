/*
 * Stand-in for the Facebook SDK's access token tracker. It tracks from its construction until
 * stopTracking().
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> ms_trackers = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        ms_trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public boolean isTracking() {
        return ms_trackers.contains(this);
    }

    public void stopTracking() {
        ms_trackers.remove(this);
    }

    /** Sets the current token and tells every tracker. */
    public static void changeCurrent(AccessToken token) {
        AccessToken old = AccessToken.getCurrentAccessToken();
        AccessToken.setCurrentAccessToken(token);
        for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(ms_trackers)) {
            tracker.onCurrentAccessTokenChanged(old, token);
        }
    }
}
