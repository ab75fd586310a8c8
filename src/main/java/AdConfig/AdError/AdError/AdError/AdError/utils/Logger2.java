package AdConfig.AdError.AdError.AdError.AdError.utils;

public class Logger2 {
    public static void d(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.e(tag, msg, tr);
    }
}
