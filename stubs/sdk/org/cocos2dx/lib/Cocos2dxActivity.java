/*
 * Stand-in for the cocos2d-x engine's activity (its Java side). The engine is native code that is
 * not here.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    private String mPackageName = "";

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /** Ends the activity; the engine ends the whole process, which the host here must outlive. */
    public void terminateProcess() {
        finish();
    }
}
