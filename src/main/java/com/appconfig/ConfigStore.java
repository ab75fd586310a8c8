/*
 * Reads one int from the app_config private preferences, using the application that AppContext
 * holds.
 */
package com.appconfig;

import android.content.Context;

import ads.sdk.core.base.app.AppContext;

/** The app's stored ad-SDK switch (1 = debug). */
public class ConfigStore {
    private static final String PREFS = "app_config";
    private static final String KEY = "ad_debug";

    /**
     * Returns 0 while no application is held and when the key was never stored, so both cases read
     * the same as a stored 0.
     */
    public static int readStoredInt() {
        Context context = AppContext.getInstance().getApplication();
        if (context == null) return 0;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
    }
}
