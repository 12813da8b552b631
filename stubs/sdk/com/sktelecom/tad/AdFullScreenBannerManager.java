/*
 * Stand-in for the T-AD SDK's full-screen ad (the ad network can't be reached here). show starts
 * its screen for a result; the host hands back the outcome through the activity's
 * onActivityResult (action "BAnnerShowed" when an ad was shown).
 */
package com.sktelecom.tad;

import android.app.Activity;
import android.content.Intent;

public class AdFullScreenBannerManager {
    public static final int T_AD_REQUEST_CODE = 84017921;
    public static final String ACTION_SHOW = "com.sktelecom.tad.stand_in.SHOW";

    public void show(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SHOW), T_AD_REQUEST_CODE);
    }
}
