/*
 * Passes the tag, message and throwable to Logger2.e.
 */
package sdk.core.internal.common.base.util;

public class Logger2 {
    public static void log(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
