/*
 * Stand-in for the Facebook SDK's profile tracker. It tracks from its construction until
 * stopTracking().
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> ms_trackers = new ArrayList<ProfileTracker>();

    public ProfileTracker() {
        ms_trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public boolean isTracking() {
        return ms_trackers.contains(this);
    }

    public void stopTracking() {
        ms_trackers.remove(this);
    }

    /** Sets the current profile and tells every tracker. */
    public static void changeCurrent(Profile profile) {
        Profile old = Profile.getCurrentProfile();
        Profile.setCurrentProfile(profile);
        for (ProfileTracker tracker : new ArrayList<ProfileTracker>(ms_trackers)) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }
}
