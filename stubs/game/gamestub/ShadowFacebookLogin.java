/*
 * Part of the game's stand-in (see Game): FacebookLogin's native calls.
 */
package gamestub;

import com.lanroto.Account.FacebookLogin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FacebookLogin.class)
public class ShadowFacebookLogin {
    /**
     * These only log a call prefixed with "Facebook."; the native handlers never run.
     */
    @Implementation
    protected void nativeOnLoginFailed() {
        Game.call("Facebook.nativeOnLoginFailed");
    }

    @Implementation
    protected void nativeOnLogin() {
        Game.call("Facebook.nativeOnLogin");
    }

    @Implementation
    protected void nativeOnRefreshToken() {
        Game.call("Facebook.nativeOnRefreshToken");
    }
}
