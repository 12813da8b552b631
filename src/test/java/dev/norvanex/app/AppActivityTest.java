/*
 * Checks AppActivity's start-up on two paths. Launched as the task root, it sets the window's
 * cutout mode and hands itself to all five static managers checked here. Launched when it is not
 * the task root, it keeps the default cutout mode and does not register with BasicSystem.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import com.lanroto.AD.ADManager;
import com.lanroto.AEL.AEMessageBox;
import com.lanroto.logicsquare.BasicSystem;
import com.lanroto.logicsquare.GameManager;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Before
    public void setUp() {
        Game.reset();
    }

    @Test
    public void startOnTheRootTaskSetsTheCutoutModeAndEveryManager() {
        AppActivity activity = Host.start(AppActivity.class).get();

        // A value of 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertSame(activity, BasicSystem.GetActivity());
        assertSame(activity, GameManager.GetActivity());
        assertSame(activity, ADManager.GetActivity());
        assertSame(activity, AEMessageBox.GetActivity());
        assertSame(activity, com.lanroto.logicsquare.AEMessageBox.GetActivity());
    }

    @Test
    public void startOnAnotherTaskStopsAfterTheEngine() {
        // Host.start is not used here, so the package is signed by hand. setIsTaskRoot(false) must
        // be set before create, and only create is run.
        Host.sign();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);
        AppActivity activity = controller.create().get();

        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertNotSame(activity, BasicSystem.GetActivity());
    }
}
