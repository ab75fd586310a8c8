/*
 * Static wrappers over the inherited d, i and e. The one-argument logDebug passes an empty tag.
 */
package adsdk.core.common.shared.internal.util;

public class Logger2 extends AdConfig.AdError.AdError.AdError.AdError.util.Logger2 {

    public static void logDebug(String msg) {
        d("", msg);
    }

    public static void logDebug(String tag, String msg, String arg) {
        // arg is appended straight to msg with no separator; for example "size=" and "3" give
        // "size=3".
        d(tag, msg + arg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
}
