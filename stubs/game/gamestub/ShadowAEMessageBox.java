/*
 * Part of the game's stand-in (see Game): the native calls of com.lanroto.AEL.AEMessageBox.
 */
package gamestub;

import com.lanroto.AEL.AEMessageBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AEMessageBox.class)
public class ShadowAEMessageBox {
    @Implementation
    protected static void nativeSetResult(int id, int result, String text) {
        Game.call("nativeSetResult", id, result, text);
    }
}
