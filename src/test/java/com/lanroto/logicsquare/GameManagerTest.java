/*
 * Checks GameManager's reading of save.cfg, which this test writes by hand through
 * DataOutputStream as big-endian ints. The layout it expects is a leading int (3 here), then my
 * point, time-up, thunder and glass counts, then a byte length and that many bytes of score text.
 * GetScores passes that text to the game.
 */
package com.lanroto.logicsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
    AppActivity activity;

    @Before
    public void setUp() {
        Game.reset();
        activity = Host.start(AppActivity.class).get();
    }

    @Test
    public void loadDataReadsTheSaveAndGetScoresHandsItOn() throws Exception {
        DataOutputStream out = new DataOutputStream(activity.openFileOutput("save.cfg", Context.MODE_PRIVATE));
        for (int value : new int[] {3, 300, -2, 7, 9}) {
            out.writeInt(value);
        }
        out.writeInt(5);
        out.write("1,2,3".getBytes());
        out.close();

        // A complete file gives 1, and each counter comes back in the order written: 300, -2, 7,
        // 9.
        assertEquals(1, GameManager.LoadData());
        assertEquals(300, GameManager.GetMyPointJava());
        assertEquals(-2, GameManager.GetTimeUpCountJava());
        assertEquals(7, GameManager.GetThunderCountJava());
        assertEquals(9, GameManager.GetGlassCountJava());
        assertEquals(1, GameManager.GetScores());
        assertTrue(Game.log.contains("SetScores(1,2,3)"));

        // A length of -1 with no text after it must make LoadData return 0.
        out = new DataOutputStream(activity.openFileOutput("save.cfg", Context.MODE_PRIVATE));
        for (int value : new int[] {3, 300, -2, 7, 9, -1}) {
            out.writeInt(value);
        }
        out.close();
        assertEquals(0, GameManager.LoadData());

        // A missing file also gives 0, resets my point to 0, and makes GetScores send an empty
        // score string.
        activity.deleteFile("save.cfg");
        assertEquals(0, GameManager.LoadData());
        assertEquals(0, GameManager.GetMyPointJava());
        GameManager.GetScores();
        assertTrue(Game.log.contains("SetScores()"));
    }
}
