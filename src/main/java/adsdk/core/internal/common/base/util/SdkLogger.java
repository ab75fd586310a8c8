package adsdk.core.internal.common.base.util;

public class SdkLogger {
    public static void log(String tag, String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d(tag, msg);
    }
}
