/*
 * Reads and writes OneTrack's values in the private "onetrack" shared preferences of the stored
 * application context, plus a few app and screen facts. Every call fetches the preferences again
 * through prefs(), so AppContextHolder.init must run first or the context lookup fails. Writes use
 * apply, which updates the in-memory copy at once and saves to disk later, so a read right after a
 * set sees the new value.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.event.AppContextHolder;

/** OneTrack's own settings and cached state. */
public class PrefStore {
    public static final String NAME = "onetrack";
    public static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CACHED_CONFIG = "cached_config";
    private static final String KEY_EXPIRE_TIME = "expire_time";
    private static final String KEY_CONFIG_TIME = "config_time";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_EVENT_TIME = "event_time";
    private static final String KEY_KEY_CONFIG = "key_config";

    /**
     * getSharedPreferences hands back the same object for the same name within a process, so
     * calling it on every access costs a lookup, not a new file.
     */
    public static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getConfig() {
        // Unset strings read as empty and the expire time reads as 0, so callers cannot tell an
        // unset value from an empty one.
        return prefs().getString(KEY_CONFIG, "");
    }

    public static void setConfig(String config) {
        prefs().edit().putString(KEY_CONFIG, config).apply();
    }

    public static String getCachedConfig() {
        return prefs().getString(KEY_CACHED_CONFIG, "");
    }

    public static void setCachedConfig(String config) {
        prefs().edit().putString(KEY_CACHED_CONFIG, config).apply();
    }

    public static long getExpireTime() {
        return prefs().getLong(KEY_EXPIRE_TIME, 0L);
    }

    public static void setExpireTime(long time) {
        prefs().edit().putLong(KEY_EXPIRE_TIME, time).apply();
    }

    public static void setConfigTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_TIME, time).apply();
    }

    public static void setSignature(String signature) {
        prefs().edit().putString(KEY_SIGNATURE, signature).apply();
    }

    public static void saveEventTime(long time) {
        prefs().edit().putLong(KEY_EVENT_TIME, time).apply();
    }

    public static void setKeyConfig(String config) {
        prefs().edit().putString(KEY_KEY_CONFIG, config).apply();
    }

    public static String getServerUrl() {
        return prefs().getString(KEY_SERVER_URL, "");
    }

    public static int[] getScreenSize() {
        DisplayMetrics metrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        // Returned as {width, height} in pixels, the order that FormatUtil.format expects.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getVersionName() {
        return DeviceInfoUtil.getAppVersion();
    }

    public static String getVersionCode() {
        try {
            Context context = AppContextHolder.getContext();
            // getLongVersionCode needs API level 28; any failure, including a missing context,
            // gives an empty string.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (Exception e) {
            return "";
        }
    }
}
