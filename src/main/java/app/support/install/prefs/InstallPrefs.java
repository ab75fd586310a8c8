/*
 * Reads saved SDK install settings from one named SharedPreferences file through a lazily created
 * shared instance, returning empty strings or maps instead of null.
 */
package app.support.install.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.support.util.Utils;

public class InstallPrefs {
    public final SharedPreferences prefs;

    public static InstallPrefs instance;

    public InstallPrefs(Context context) {
        prefs = context.getSharedPreferences("__helpshift_sdkx_unity_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance, and contexts passed on later calls are
     * ignored.
     */
    public static InstallPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallPrefs.class) {
                if (instance == null) {
                    instance = new InstallPrefs(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        if (Utils.isEmpty(key)) {
            return "";
        }
        return prefs.getString(key, "");
    }

    /**
     * The stored value is JSON text that Utils.parse turns into a map, which is copied into a new
     * HashMap. An empty key or a missing value gives an empty map.
     */
    public HashMap<String, Object> getMap(String key) {
        if (Utils.isEmpty(key)) {
            return new HashMap<>();
        }
        String jsonString = prefs.getString(key, "");
        if (Utils.isEmpty(jsonString)) {
            return new HashMap<>();
        }
        return new HashMap<>(Utils.parse(jsonString));
    }
}
