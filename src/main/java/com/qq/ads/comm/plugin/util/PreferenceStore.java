/*
 * Reads and writes strings in the private gdt_plugin shared preferences of the context
 * PluginManager holds.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.plugin.manager.PluginManager;

public class PreferenceStore {
    static SharedPreferences prefs() {
        // Requires PluginManager.start to have run: until then getAppContext returns null and this
        // call throws.
        return PluginManager.getInstance().getAppContext().getSharedPreferences("gdt_plugin", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, so a write failure is not reported to the
        // caller.
        prefs().edit().putString(key, value).apply();
    }
}
