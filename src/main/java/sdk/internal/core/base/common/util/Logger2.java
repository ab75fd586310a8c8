package sdk.internal.core.base.common.util;

import java.util.Arrays;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }

    public static void logFormat(String format, Object[] args) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(format, Arrays.toString(args));
    }
}
