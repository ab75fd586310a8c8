/*
 * Thin wrappers over android.util.Log in which the many method names funnel into log, i, w and e.
 * Debug and info output is printed only while Logger.debug is true, while warnings and errors are
 * always printed.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger {
    public static volatile boolean DEBUG;
    public static volatile boolean debug;
    public static volatile boolean debugEnabled;
    public static volatile boolean debugMode;

    public static String buildTag(String tag) {
        return createTag(tag);
    }

    public static String createTag(String tag) {
        // The package name and the suffix are joined without a separator, for example "X" gives
        // "com.xiaomi.onetrack.utilX".
        return Logger.class.getPackage().getName() + tag;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf means a null message is logged as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
