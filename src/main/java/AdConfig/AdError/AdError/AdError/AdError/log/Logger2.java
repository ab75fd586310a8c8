package AdConfig.AdError.AdError.AdError.AdError.log;

public class Logger2 {
    public static void logFormat(String format, Object[] args) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(Logger2.class.getSimpleName(), String.format(format, args));
    }

    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }
}
