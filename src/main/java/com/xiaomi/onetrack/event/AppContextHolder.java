/*
 * Process-wide holder of the application context and configuration set by init. Every getter reads
 * the volatile fields, so getAppId and getPackageName return null before init.
 */
package com.xiaomi.onetrack.event;

import android.app.Application;
import android.content.Context;

import com.xiaomi.onetrack.Configuration;

public class AppContextHolder {
    private static final String SDK_VERSION = "1";
    private static volatile Context context;
    private static volatile Configuration configuration;

    public static void init(Context ctx, Configuration config) {
        // Whatever context is passed, the application context is stored, so the holder keeps one
        // that lives as long as the process.
        context = ctx.getApplicationContext();
        configuration = config;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getAppId() {
        return configuration == null ? null : configuration.getAppId();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    public static String getProcessName() {
        // Application.getProcessName needs API level 28 or newer.
        return Application.getProcessName();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
