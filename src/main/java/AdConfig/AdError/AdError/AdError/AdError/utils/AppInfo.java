package AdConfig.AdError.AdError.AdError.AdError.utils;

import adsdk.core.base.common.internal.utils.device.AdError;

public class AppInfo {
    public static String getUserAgent() {
        return AdError.getUserAgent();
    }
}
