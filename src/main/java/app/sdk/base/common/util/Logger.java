/*
 * Both methods write msg to the debug log under tag, and a null msg is logged as "null".
 */
package app.sdk.base.common.util;

import android.util.Log;

public class Logger {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
