/*
 * Logs at debug level. String.valueOf turns a null message into the text "null" instead of passing
 * null on.
 */
package app.sdk.core.common.util;

import android.util.Log;

public class Logger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
