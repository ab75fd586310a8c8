/*
 * Logging helpers built on LogUtil's tag and join. log, debug and debugFormat write at debug
 * level; error and logError write at error level; logFormat, logMessage and logTagged write at
 * info level.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

public class Logger {
    public static void log(String msg, Object... args) {
        Log.d(LogUtil.TAG, LogUtil.join(msg, args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(LogUtil.TAG, LogUtil.join(msg, args));
    }

    public static void debugFormat(String msg, Object[] args) {
        Log.d(LogUtil.TAG, LogUtil.join(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(LogUtil.TAG, LogUtil.join(msg, args));
    }

    /**
     * The tag argument is only put in front of the text; the Android log tag stays gdt_plugin.
     */
    public static void logError(String tag, String msg) {
        Log.e(LogUtil.TAG, tag + " " + msg);
    }

    public static void logFormat(String msg, Object[] args) {
        Log.i(LogUtil.TAG, LogUtil.join(msg, args));
    }

    public static void logMessage(String msg) {
        Log.i(LogUtil.TAG, msg);
    }

    /**
     * As in logError, tag becomes a text prefix, here followed by the joined message and
     * arguments.
     */
    public static void logTagged(String tag, String msg, Object[] args) {
        Log.i(LogUtil.TAG, tag + " " + LogUtil.join(msg, args));
    }
}
