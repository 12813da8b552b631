/*
 * Part of the game's stand-in (see Game): the native calls of com.lanroto.logicsquare.AEMessageBox.
 */
package gamestub;

import com.lanroto.logicsquare.AEMessageBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AEMessageBox.class)
public class ShadowLogicsquareMessageBox {
    @Implementation
    protected static void nativeShowMessageBoxResult(int result, int id) {
        Game.call("nativeShowMessageBoxResult", result, id);
    }

    @Implementation
    protected static void nativeShowMessageBoxResultText(int result, int id, String text) {
        Game.call("nativeShowMessageBoxResultText", result, id, text);
    }

    @Implementation
    protected static void nativeShowMessageBoxResultText2(int result, int id, String text1, String text2) {
        Game.call("nativeShowMessageBoxResultText2", result, id, text1, text2);
    }
}
