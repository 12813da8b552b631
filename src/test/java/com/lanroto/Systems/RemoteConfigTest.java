/*
 * Checks that RemoteConfig works only after Initialize, how SetDefaults reads its "key:value"
 * lists, and that a fetched value replaces a default.
 */
package com.lanroto.Systems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void defaultsAndFetchedValuesReachTheGameOnlyAfterInitialize() {
        Host.start(AppActivity.class);
        Game.reset();
        // Before Initialize, FetchAndActivate reports 1 at once, with no idle, and GetString gives
        // "".
        RemoteConfig.FetchAndActivate();
        assertEquals("", RemoteConfig.GetString("a"));
        assertEquals(Arrays.asList("nativeOnFetchComplete(1)"), Game.log);

        RemoteConfig.Initialize();
        // Defaults come back in a normal form: 01 as 1, TRUE as true, 1.50 as 1.5.
        RemoteConfig.SetDefaults("a:01, b:TRUE, c:1.50, d:x");
        RemoteConfig.SetDefaults("e:5, f:99999999999");
        assertEquals("1", RemoteConfig.GetString("a"));
        assertEquals("true", RemoteConfig.GetString("b"));
        assertEquals("1.5", RemoteConfig.GetString("c"));
        assertEquals("x", RemoteConfig.GetString("d"));
        assertEquals("", RemoteConfig.GetString("e"));

        // A fetched server value replaces the default for d while a keeps its own, and this fetch
        // reports 0.
        FirebaseRemoteConfig.getInstance().setServerValue("d", "fetched");
        RemoteConfig.FetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fetched", RemoteConfig.GetString("d"));
        assertEquals("1", RemoteConfig.GetString("a"));
        assertEquals(Arrays.asList("nativeOnFetchComplete(1)", "nativeOnFetchComplete(0)"), Game.log);
    }
}
