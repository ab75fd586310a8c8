package adsdk.base.core.lib.impl.common;

public class Logger2 {
    public static void logInfo(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.i(tag, msg);
    }
}
