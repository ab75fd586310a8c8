package AdConfig.AdError.AdError.AdError.AdError.util.AdError;

import adsdk.core.base.common.internal.utils.device.EventMessage;

public class PropertyReader {
    public static String get(String key) {
        return EventMessage.getPropertyOrDefault(key, "");
    }

    public static String get(String key, String defValue) {
        return EventMessage.getPropertyOrDefault(key, defValue);
    }
}
