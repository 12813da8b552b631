/*
 * Part of the game's stand-in (see Game): GameManager's native call.
 */
package gamestub;

import com.lanroto.logicsquare.GameManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameManager.class)
public class ShadowGameManager {
    @Implementation
    protected int SetScores(String scores) {
        Game.call("SetScores", scores);
        return 1;
    }
}
