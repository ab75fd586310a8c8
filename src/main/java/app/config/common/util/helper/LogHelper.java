/*
 * Writes a debug log line; String.valueOf turns a null msg into the text null.
 */
package app.config.common.util.helper;

import android.util.Log;

public class LogHelper {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
