package app.ads.sdk.core.internal.log;

public class Logger2 {
    public static void tagPrefix(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }
}
