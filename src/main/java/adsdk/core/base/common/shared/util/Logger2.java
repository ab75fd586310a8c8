/*
 * Two static wrappers that pass tag, message and, for logError, the throwable unchanged to another
 * package's Logger2.
 */
package adsdk.core.base.common.shared.util;

public class Logger2 {
    public static void log(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
