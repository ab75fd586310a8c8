/*
 * Static wrappers that pass tag, message and throwable unchanged to another package's Logger2, one
 * wrapper for each call form.
 */
package adsdk.core.base.common.internal.utils;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }

    public static void logFormat(String format, Object[] args) {
        // The text is built with String.format, and this class's simple name, Logger2, is the tag;
        // a format that does not match args throws.
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(Logger2.class.getSimpleName(), String.format(format, args));
    }

    public static void logWarning(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.w(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
