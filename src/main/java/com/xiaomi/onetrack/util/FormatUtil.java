/*
 * Formats a size as width "x" height, for example {1080, 2400} gives "1080x2400"; null or short
 * arrays give empty.
 */
package com.xiaomi.onetrack.util;

public class FormatUtil {
    public static String format(int[] size) {
        return size == null || size.length < 2 ? "" : size[0] + "x" + size[1];
    }
}
