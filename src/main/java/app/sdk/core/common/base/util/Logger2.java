/*
 * Static wrappers around the AdConfig Logger2 class. logInfo calls its i method, logError calls e
 * with the throwable, and all the other methods call d.
 */
package app.sdk.core.common.base.util;

public class Logger2 {
    public static void logAction(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logStatus(String tag, String msg, int status) {
        // The status is appended with no separator, so logStatus(tag, "code=", 3) logs "code=3".
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg + status);
    }

    public static void logProgress(String tag, String label, long done, String label2, long total) {
        // Joins the four parts directly, so ("got ", 5, " of ", 10) logs "got 5 of 10"; the labels
        // must carry their own spaces.
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, label + done + label2 + total);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
