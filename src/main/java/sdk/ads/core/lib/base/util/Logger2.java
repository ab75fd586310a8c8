package sdk.ads.core.lib.base.util;

public class Logger2 {
    public static void logError(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }

    public static void tagPrefix(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }
}
