/*
 * Reads an Android system property. An unset key and any Throwable, such as a linkage error, both
 * yield an empty string.
 */
package com.xiaomi.ad.common.util;

import android.os.SystemProperties;

public class PropertyUtils {
    public static String getProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable e) {
            return "";
        }
    }
}
