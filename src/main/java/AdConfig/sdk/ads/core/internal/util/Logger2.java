package AdConfig.sdk.ads.core.internal.util;

public class Logger2 extends adsdk.core.common.shared.internal.util.Logger2 {

    public static void logException(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
