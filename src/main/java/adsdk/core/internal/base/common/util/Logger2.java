/*
 * Two wrappers that pass tag and message unchanged to another package's Logger2, through its d and
 * i.
 */
package adsdk.core.internal.base.common.util;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }
}
