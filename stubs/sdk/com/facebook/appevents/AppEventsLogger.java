/*
 * Stand-in for the Facebook SDK's app events logger. There is no server to report to; it counts
 * the activations.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    static int ms_activations = 0;

    public static void activateApp(Application application) {
        ms_activations++;
    }
}
