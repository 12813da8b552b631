/*
 * Stand-in for the Facebook SDK's set-up class, under the name that FacebookLogin calls. The
 * sign-in service can't be had here; this keeps the app id and client token and the context.
 */
package com.facebook;

import android.content.Context;

public class i_2 {
    static String ms_appID = null;
    static String ms_clientToken = null;
    static Context ms_context = null;

    /** Sets the app id. */
    public static void V(String appID) {
        ms_appID = appID;
    }

    /** Sets the client token. */
    public static void W(String clientToken) {
        ms_clientToken = clientToken;
    }

    /** Initializes the SDK with the application context. */
    public static void M(Context context) {
        ms_context = context.getApplicationContext();
    }
}
