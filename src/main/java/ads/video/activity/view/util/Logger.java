/*
 * Adds named debug, info and error methods over the inherited Logger2. Each passes its arguments
 * straight to the inherited d, i or e.
 */
package ads.video.activity.view.util;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger extends Logger2 {

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
