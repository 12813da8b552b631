/*
 * Part of the game's stand-in (see Game): BasicSystem's native calls.
 */
package gamestub;

import com.lanroto.logicsquare.BasicSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BasicSystem.class)
public class ShadowBasicSystem {
    /**
     * These answer with a fixed 1 or with the test's Game state, not with the engine's.
     */
    @Implementation
    protected int SetAppID(String name) {
        Game.call("SetAppID", name);
        return 1;
    }

    @Implementation
    protected int SetCountryCode(String code) {
        Game.call("SetCountryCode", code);
        return 1;
    }

    @Implementation
    protected String GetStringBagString(String key) {
        Game.call("GetStringBagString", key);
        return Game.word(key);
    }

    @Implementation
    protected boolean GetSoundOn() {
        Game.call("GetSoundOn");
        return Game.soundOn;
    }
}
