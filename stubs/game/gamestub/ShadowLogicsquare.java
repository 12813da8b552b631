/*
 * Part of the game's stand-in (see Game): the native calls of the older version's activity.
 */
package gamestub;

import com.lanroto.logicsquare.logicsquare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(logicsquare.class)
public class ShadowLogicsquare extends ShadowActivity {
    @Implementation
    protected int OnPause() {
        Game.call("OnPause");
        return 1;
    }

    @Implementation
    protected int OnResume() {
        Game.call("OnResume");
        return 1;
    }

    @Implementation
    protected int PuzzleDownloaded(String data) {
        Game.call("PuzzleDownloaded", data);
        return 1;
    }

    @Implementation
    protected int ServerConfigDownloaded(String data) {
        Game.call("ServerConfigDownloaded", data);
        return 1;
    }

    @Implementation
    protected int SetCountryCode(String code) {
        Game.call("SetCountryCode", code);
        return 1;
    }

    @Implementation
    protected int OpenedStore() {
        Game.call("OpenedStore");
        return 1;
    }

    @Implementation
    protected void PlayAutoSave() {
        Game.call("PlayAutoSave");
    }

    @Implementation
    protected String GetStringBagString(String key) {
        Game.call("GetStringBagString", key);
        return Game.word(key);
    }

    @Implementation
    protected int GetBackADCount() {
        Game.call("GetBackADCount");
        return Game.backAds.size();
    }

    @Implementation
    protected int GetBackADPriority(int index) {
        Game.call("GetBackADPriority", index);
        return Game.backAds.get(index)[1];
    }

    @Implementation
    protected int GetBackADID(int index) {
        Game.call("GetBackADID", index);
        return Game.backAds.get(index)[0];
    }

    @Implementation
    protected int GetFrontADCount() {
        Game.call("GetFrontADCount");
        return Game.frontAds.size();
    }

    @Implementation
    protected int GetFrontADPriority(int index) {
        Game.call("GetFrontADPriority", index);
        return Game.frontAds.get(index)[1];
    }

    @Implementation
    protected int GetFrontADID(int index) {
        Game.call("GetFrontADID", index);
        return Game.frontAds.get(index)[0];
    }

    @Implementation
    protected int GetCurDate() {
        Game.call("GetCurDate");
        return Game.curDate;
    }

    @Implementation
    protected int GetMyPoint() {
        Game.call("GetMyPoint");
        return Game.myPoint;
    }

    @Implementation
    protected int GetTimeUpCount() {
        Game.call("GetTimeUpCount");
        return Game.timeUpCount;
    }

    @Implementation
    protected int GetThunderCount() {
        Game.call("GetThunderCount");
        return Game.thunderCount;
    }

    @Implementation
    protected int GetGlassCount() {
        Game.call("GetGlassCount");
        return Game.glassCount;
    }

    @Implementation
    protected int SetScores(String scores) {
        Game.call("SetScores", scores);
        return 1;
    }
}
