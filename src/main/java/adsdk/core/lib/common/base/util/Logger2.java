/*
 * Thin wrappers over Android's Log that pass messages through String.valueOf, so a null message
 * logs as "null". logArgs appends the arguments as a bracketed list under a fixed tag.
 */
package adsdk.core.lib.common.base.util;

import android.util.Log;

import java.util.Arrays;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logArgs(String msg, Object[] args) {
        Log.d("Logger2", msg + Arrays.toString(args));
    }
}
