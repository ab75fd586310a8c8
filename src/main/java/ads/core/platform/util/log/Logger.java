/*
 * Writes debug and error lines to Logcat; a null message prints as "null".
 */
package ads.core.platform.util.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
