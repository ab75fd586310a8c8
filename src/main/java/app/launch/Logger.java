/*
 * Static wrappers over Logger2. logDebugObjects formats the array with Arrays.toString, so {"a",
 * 1} logs as [a, 1] and a null array logs as null.
 */
package app.launch;

import java.util.Arrays;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger {
    public static void logDebug(String tag, String msg) {
        Logger2.d(tag, msg);
    }

    public static void logDebugObjects(String tag, Object[] objects) {
        Logger2.d(tag, Arrays.toString(objects));
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Logger2.e(tag, msg, tr);
    }
}
