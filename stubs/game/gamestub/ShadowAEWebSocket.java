/*
 * Part of the game's stand-in (see Game): AEWebSocket's native calls.
 */
package gamestub;

import com.lanroto.AEL.AEWebSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each method here only appends its name and arguments to Game.log, and no native code runs.
 */
@Implements(AEWebSocket.class)
public class ShadowAEWebSocket {
    @Implementation
    protected static void nativeOnText(int id, String text) {
        Game.call("nativeOnText", id, text);
    }

    @Implementation
    protected static void nativeOnConnect(int id) {
        Game.call("nativeOnConnect", id);
    }

    @Implementation
    protected static void nativeOnDisconnect(int id) {
        Game.call("nativeOnDisconnect", id);
    }
}
