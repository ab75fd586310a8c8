/*
 * Replaces every occurrence of placeholder. Null or empty text or placeholder returns text
 * unchanged, and a null value removes the placeholder.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

public class StringUtils {
    public static String replacePlaceholder(String text, String placeholder, String value) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(placeholder)) {
            return text;
        }
        return text.replace(placeholder, value == null ? "" : value);
    }
}
