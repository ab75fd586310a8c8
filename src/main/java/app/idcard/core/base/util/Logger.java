/*
 * Thin static wrappers that write debug and info lines to Android's Log.
 */
package app.idcard.core.base.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
