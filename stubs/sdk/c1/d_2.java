/*
 * Stand-in for the Facebook SDK's access token tracker, under the name that FacebookLogin calls.
 * It tracks from its construction until e().
 */
package c1;

import com.facebook.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class d_2 {
    private static final List<d_2> ms_trackers = new ArrayList<d_2>();

    public d_2() {
        ms_trackers.add(this);
    }

    protected abstract void c(a_2 oldAccessToken, a_2 currentAccessToken);

    public boolean isTracking() {
        return ms_trackers.contains(this);
    }

    /** Stops tracking. */
    public void e() {
        ms_trackers.remove(this);
    }

    /** Sets the current token and tells every tracker. */
    public static void changeCurrent(a_2 token) {
        a_2 old = a_2.g();
        a_2.setCurrent(token);
        for (d_2 tracker : new ArrayList<d_2>(ms_trackers)) {
            tracker.c(old, token);
        }
    }
}
