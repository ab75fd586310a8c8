/*
 * Static debug and warning logging through android.util.Log. A null message prints as the text
 * null.
 */
package ads.sdk.platform.base.util;

import android.util.Log;

public class Logger {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
