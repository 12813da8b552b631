/*
 * Part of the game's stand-in (see Game): FirebaseLogin's native calls.
 */
package gamestub;

import com.lanroto.Account.FirebaseLogin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseLogin.class)
public class ShadowFirebaseLogin {
    /**
     * Each method here only logs its call, prefixed with "Firebase.", together with the error code
     * or text it gets, and runs no native code.
     */
    @Implementation
    protected void nativeOnLoginFailed(int errorCode) {
        Game.call("Firebase.nativeOnLoginFailed", errorCode);
    }

    @Implementation
    protected void nativeOnLogin() {
        Game.call("Firebase.nativeOnLogin");
    }

    @Implementation
    protected void nativeOnRefreshToken() {
        Game.call("Firebase.nativeOnRefreshToken");
    }

    @Implementation
    protected void nativeOnDeleteAccountResult(String error) {
        Game.call("Firebase.nativeOnDeleteAccountResult", error);
    }

    @Implementation
    protected void nativeOnResetPasswrodResult(String error) {
        Game.call("Firebase.nativeOnResetPasswrodResult", error);
    }
}
