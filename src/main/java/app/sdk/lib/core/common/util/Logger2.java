/*
 * Forwards to the AdConfig Logger2 debug method. logf renders the array with Arrays.toString,
 * giving "[a, 1]" for two values and "null" for a null array.
 */
package app.sdk.lib.core.common.util;

import java.util.Arrays;

public class Logger2 {
    public static void log(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logf(String tag, Object[] args) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, Arrays.toString(args));
    }
}
