/*
 * Part of the host (Robolectric stands in for Android here): what a device gives an installed app
 * and the Robolectric host lacks, its package signature, then the launch of an activity.
 */
package gamestub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class Host {
    /** Signs the installed package, as a device's installer requires. */
    public static void sign() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(name);
        info.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")};
    }

    /** Launches an activity through create, start, resume and on to visible. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
        sign();
        return Robolectric.buildActivity(activityClass).setup();
    }
}
