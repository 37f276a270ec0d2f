/*
 * Static get and save pairs over one private preferences file named "audioplayer", one key per
 * setting. Each read falls back to a default when its key was never written: 1 for repeat, false
 * for each flag.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's settings kept across runs: repeat mode (1 off, 2 one, 3 all), shuffle, and the snow and rain effects. */
public class SharedPreferencesUtility {
    /**
     * Every accessor reopens the same file by name, so callers need only a Context.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("audioplayer", Context.MODE_PRIVATE);
    }

    public static int getRepeatFlag(Context ctx) {
        return prefs(ctx).getInt("repeat", 1);
    }

    public static void saveRepeatMode(Context ctx, int mode) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs(ctx).edit().putInt("repeat", mode).apply();
    }

    public static boolean getShuffleFlag(Context ctx) {
        return prefs(ctx).getBoolean("shuffle", false);
    }

    public static void saveShuffleFlag(Context ctx, boolean flag) {
        prefs(ctx).edit().putBoolean("shuffle", flag).apply();
    }

    public static boolean getSnowFlag(Context ctx) {
        return prefs(ctx).getBoolean("snow", false);
    }

    public static void saveSnowFlag(Context ctx, boolean flag) {
        prefs(ctx).edit().putBoolean("snow", flag).apply();
    }

    public static boolean getRainFlag(Context ctx) {
        return prefs(ctx).getBoolean("rain", false);
    }

    public static void saveRainFlag(Context ctx, boolean flag) {
        prefs(ctx).edit().putBoolean("rain", flag).apply();
    }
}
