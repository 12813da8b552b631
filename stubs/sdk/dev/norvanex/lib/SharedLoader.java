/*
 * Stand-in for the game engine's loader of its native library. The library is not here (the
 * game's stand-in answers the native calls instead), so there is nothing to load.
 */
package dev.norvanex.lib;

public class SharedLoader {
    public static void load() {
    }
}
