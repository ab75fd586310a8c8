/*
 * Null-tolerant string helpers: null and zero-length strings both count as empty. nullToEmpty maps
 * only null to "" and returns any other string unchanged.
 */
package app.ads.lib.core.common.util;

public final class StringCodec {

    /**
     * 判断字符串为空（null或空）
     */
    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }

    /**
     * 判断字符串非空（非null且非空）
     */
    public static boolean isNotEmpty(String s) {
        return !(isEmpty(s));
    }

    /**
     * 获得非null的字符串
     */
    public static String nullToEmpty(String s) {
        return (s == null) ? "" : s;
    }
}
