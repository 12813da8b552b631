/*
 * Stand-in for the Facebook SDK's set-up class. The sign-in service can't be had here; this keeps
 * the app id and client token and the context.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    static String ms_appID = null;
    static String ms_clientToken = null;
    static Context ms_context = null;

    public static void setApplicationId(String appID) {
        ms_appID = appID;
    }

    public static void setClientToken(String clientToken) {
        ms_clientToken = clientToken;
    }

    /** Initializes the SDK with the application context. */
    public static void sdkInitialize(Context context) {
        ms_context = context.getApplicationContext();
    }
}
