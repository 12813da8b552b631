/*
 * The start: the host's part. Android is not here, so Robolectric hosts the app: it launches
 * AppActivity with the stand-ins, takes it through create, start, resume, pause, stop and
 * destroy, and prints the views in its frame layout and the game stand-in's log.
 * Run it with the README's start command; it is not a test.
 */
package gamestub;

import android.view.View;
import android.view.ViewGroup;

import dev.norvanex.app.AppActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        ActivityController<AppActivity> controller = Host.start(AppActivity.class);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        System.out.println("AppActivity started; views in its frame layout: " + frame.getChildCount());
        for (int i = 0; i < frame.getChildCount(); i++) {
            View view = frame.getChildAt(i);
            System.out.println("  " + view.getClass().getName());
        }
        controller.pause().stop().destroy();
        System.out.println("Paused, stopped and destroyed. The game's log:");
        if (Game.log.isEmpty()) {
            System.out.println("  (no native call)");
        }
        for (String line : Game.log) {
            System.out.println("  " + line);
        }
    }
}
