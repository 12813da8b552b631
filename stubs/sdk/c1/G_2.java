/*
 * Stand-in for the Facebook SDK's profile tracker, under the name that FacebookLogin calls. It
 * tracks from its construction until d().
 */
package c1;

import com.facebook.o_2;

import java.util.ArrayList;
import java.util.List;

public abstract class G_2 {
    private static final List<G_2> ms_trackers = new ArrayList<G_2>();

    public G_2() {
        ms_trackers.add(this);
    }

    protected abstract void b(o_2 oldProfile, o_2 currentProfile);

    public boolean isTracking() {
        return ms_trackers.contains(this);
    }

    /** Stops tracking. */
    public void d() {
        ms_trackers.remove(this);
    }

    /** Sets the current profile and tells every tracker. */
    public static void changeCurrent(o_2 profile) {
        o_2 old = o_2.e();
        o_2.setCurrent(profile);
        for (G_2 tracker : new ArrayList<G_2>(ms_trackers)) {
            tracker.b(old, profile);
        }
    }
}
