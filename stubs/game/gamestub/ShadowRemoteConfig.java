/*
 * Part of the game's stand-in (see Game): RemoteConfig's native call.
 */
package gamestub;

import com.lanroto.Systems.RemoteConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RemoteConfig.class)
public class ShadowRemoteConfig {
    @Implementation
    protected static void nativeOnFetchComplete(int status) {
        Game.call("nativeOnFetchComplete", status);
    }
}
