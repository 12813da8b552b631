/*
 * Stand-in for the game: the native engine and game logic that call the Java layer through JNI
 * and take its native calls. It has no game logic: the shadows beside it write each native call
 * with its arguments to the log, and answer from the state below, which a run or a test sets.
 */
package gamestub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Game {
    /** Each native call as "name(arg, arg)", in order; calls may come from other threads. */
    public static final List<String> log = new CopyOnWriteArrayList<String>();
    public static final Map<String, String> stringBag = new HashMap<String, String>();
    public static boolean soundOn;
    public static int myPoint, timeUpCount, thunderCount, glassCount, curDate;
    /** The game's ad lists, each entry {id, priority}. */
    public static final List<int[]> frontAds = new ArrayList<int[]>();
    public static final List<int[]> backAds = new ArrayList<int[]>();

    static {
        reset();
    }

    public static void reset() {
        log.clear();
        stringBag.clear();
        stringBag.put("wdOK", "OK");
        stringBag.put("wdCancel", "Cancel");
        stringBag.put("wdCancle", "Cancel");
        stringBag.put("wdTitle", "Notice");
        stringBag.put("stTerminateMessage", "Quit the game?");
        soundOn = true;
        myPoint = timeUpCount = thunderCount = glassCount = curDate = 0;
        frontAds.clear();
        backAds.clear();
    }

    static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        log.add(line.append(')').toString());
    }

    static String word(String key) {
        String value = stringBag.get(key);
        return value == null ? "" : value;
    }
}
