/*
 * Part of the game's stand-in (see Game): ADManager's native call.
 */
package gamestub;

import com.lanroto.AD.ADManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ADManager.class)
public class ShadowADManager {
    @Implementation
    protected static void nativeOnInterstitialResult(int result) {
        Game.call("nativeOnInterstitialResult", result);
    }
}
