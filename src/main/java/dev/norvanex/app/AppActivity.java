/*
 * Wires the native library, the game's Java bridges and the ad, login and remote-config services
 * into the Android lifecycle. Initialization happens once in onCreate and only when this activity
 * is the root of its task. The other callbacks forward lifecycle events and activity results to
 * the Facebook login helper.
 */
package dev.norvanex.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanroto.AD.ADManager;
import com.lanroto.Account.FacebookLogin;
import com.lanroto.Account.FirebaseLogin;
import com.lanroto.logicsquare.BasicSystem;
import com.lanroto.logicsquare.GameManager;
import com.lanroto.Systems.RemoteConfig;
import com.lanroto.logicsquare.R;

import dev.norvanex.lib.NorvanexActivity;
import dev.norvanex.lib.SharedLoader;

public class AppActivity extends NorvanexActivity {

    static {
        // Runs once when the class is first loaded, ahead of every lifecycle callback below.
        SharedLoader.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        FacebookLogin.GetInst().onDestroy();
    }

    @Override
    protected void onPause() {
        // The helper is paused before the base class pauses, and resumed after the base class
        // resumes.
        FacebookLogin.GetInst().onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FacebookLogin.GetInst().onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FacebookLogin.GetInst().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the setting is in place when the base class's onCreate
        // runs.
        super.setEnableVirtualButton(false);

        super.onCreate(savedInstanceState);

        // Only the root task continues initialization
        if (!isTaskRoot()) {
            // An instance that is not the task root returns here, leaving the bridges and services
            // set up by the root instance untouched.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // From Android P on, content may extend into the display cutout along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // BasicSystem comes first; its static bridge calls all depend on the instance this
        // creates.
        BasicSystem.Initialize(this);
        GameManager.Initialize(this);

        // Initialize AD Manager
        ADManager.Initialize(this, mFrameLayout);

        FacebookLogin.GetInst().onCreate(this, savedInstanceState, getString(R.string.facebook_app_id), getString(R.string.facebook_client_token));

        FirebaseLogin.GetInst().onCreate(this);
        RemoteConfig.GetInst().onCreate(this);
    }
}
