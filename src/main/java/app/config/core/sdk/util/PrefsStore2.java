/*
 * Static helpers over the preferences file named after the package plus _preferences, reached
 * through SdkHelper.application. While that field is null, reads return the default and writes are
 * dropped.
 */
package app.config.core.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** Reads and writes the app's default preferences. */
public class PrefsStore2 {

    private static SharedPreferences prefs() {
        Context context = SdkHelper.application;
        return context == null ? null : context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk later, but the new value is readable at once.
            prefs.edit().putString(key, value).apply();
        }
    }
}
