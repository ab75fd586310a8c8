/*
 * Passes tag, message and throwable unchanged to another package's Logger2.
 */
package adsdk.client.core.common.internal.util;

public class Logger2 {
    public static void error(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
