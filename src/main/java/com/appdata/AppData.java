/*
 * Static getters for report values. The app id and the Android ID come from the context held by
 * ResultCallback, and both return an empty string while that context is null. The three saved
 * values come from PrefsStore2 under the keys below and default to empty strings. The system info
 * uses Build fields only, so it needs no context.
 */
package com.appdata;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.cache.core.base.util.PrefsStore2;
import app.sdk.base.runtime.manager.ResultCallback;

/** The app's and device's identity values that reports carry. */
public class AppData {
    public static final String KEY_AD_ID = "ad_id";
    public static final String KEY_STORED_TEXT = "stored_text";
    public static final String KEY_EVENT_MARKER = "event_marker";

    public static String getAppId() {
        Context context = ResultCallback.getInstance().getAppContext();
        // Uses the package name as the app id.
        return context == null ? "" : context.getPackageName();
    }

    public static String getAndroidId() {
        Context context = ResultCallback.getInstance().getAppContext();
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSavedAdId() {
        return PrefsStore2.getString(KEY_AD_ID, "");
    }

    public static String readStoredText() {
        return PrefsStore2.getString(KEY_STORED_TEXT, "");
    }

    public static String getEventMarker() {
        return PrefsStore2.getString(KEY_EVENT_MARKER, "");
    }

    public static String getSystemInfo() {
        // Gives three fields separated by single spaces: manufacturer, model and OS release.
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
