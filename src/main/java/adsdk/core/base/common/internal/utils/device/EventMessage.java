/*
 * Looks up android.os.SystemProperties.get by reflection on each call and turns an empty value or
 * any failure into null; getPropertyOrDefault then swaps that null for the default.
 */
package adsdk.core.base.common.internal.utils.device;

import java.lang.reflect.Method;

// Reads the device's system properties
public class EventMessage {
    public static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getPropertyOrDefault(String key, String defValue) {
        String value = getProperty(key);
        return value == null ? defValue : value;
    }
}
