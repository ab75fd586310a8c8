/*
 * Millisecond constants: the install cache default is 24 × 60 × 60 × 1000 = 86,400,000 ms, one
 * day.
 */
package app.sdk.ads.popup.core.util;

public class TimeConstants {
    public static final long TIME_UNIT_MILLIS = 1000L;
    public static final long DEFAULT_INSTALL_CACHE_TIME = 24L * 60L * 60L * TIME_UNIT_MILLIS;
}
