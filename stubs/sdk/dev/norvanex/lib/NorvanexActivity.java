/*
 * Stand-in for the game engine's Java side (its activity). The engine itself is native code that
 * is not here; this only gives the activity the frame layout that the engine draws into.
 */
package dev.norvanex.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class NorvanexActivity extends Activity {
    protected FrameLayout mFrameLayout = null;
    private boolean mEnableVirtualButton = true;

    /** Whether the system's navigation buttons stay shown; the stand-in only keeps the choice. */
    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
