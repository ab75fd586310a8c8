/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package app.bus.internal.handler.storage;

import android.util.Log;

public class Logger {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
