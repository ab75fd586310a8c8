/*
 * Static wrappers that send a tagged message to Android's debug or info log.
 */
package sdk.game.platform.common.util;

import android.util.Log;

public class LogUtils {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
