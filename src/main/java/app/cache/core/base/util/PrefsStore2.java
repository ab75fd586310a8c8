/*
 * Gives typed access to the "analytics" shared preferences of the app context held by
 * ResultCallback. Each call fetches the preferences again, so the app context must already be set,
 * which AdManager.applicationAttachBaseContext does. Reads never throw on a type mismatch.
 */
package app.cache.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.base.runtime.manager.ResultCallback;

/** The analytics' stored counters, flags and times. */
public class PrefsStore2 {
    public static final String NAME = "analytics";

    private static SharedPreferences prefs() {
        return ResultCallback.getInstance().getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    // A key that holds a value of another type reads as the default.
    private static Object get(String key) {
        // Going through getAll avoids the ClassCastException a typed getter would throw. For
        // example, a key written with putInt and read with getLong returns def.
        return prefs().getAll().get(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public static int getInt(String key, int def) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : def;
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        Object value = get(key);
        // A missing key also gives def.
        return value instanceof String ? (String) value : def;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
