/*
 * Stand-in for the Facebook SDK's app events logger, under the name that FacebookLogin calls.
 * There is no server to report to; it counts the activations.
 */
package d1;

import android.app.Application;

public class o_2 {
    static int ms_activations = 0;

    /** Reports that the app was activated. */
    public static void a(Application application) {
        ms_activations++;
    }
}
