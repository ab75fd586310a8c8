/*
 * Thin static wrappers over android.util.Log. String.valueOf turns a null message into the text
 * null.
 */
package ads.sdk.core.internal.base.util;

import android.util.Log;

import java.util.Arrays;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logVerbose(String msg, Object[] args) {
        // Logs under the fixed tag Logger2 and appends the printed form of the argument array
        // directly after the message, with no separator.
        Log.v("Logger2", msg + Arrays.toString(args));
    }
}
