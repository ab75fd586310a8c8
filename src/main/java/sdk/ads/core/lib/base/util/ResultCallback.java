/*
 * Millisecond interval constants, plus isElapsed, which tells whether more than a given interval
 * lies between now and a timestamp.
 */
package sdk.ads.core.lib.base.util;

public final class ResultCallback {
    public static int INTERVAL_HOUR = 3600000;
    public static int INTERVAL_DAY = 86400000;
    public static int INTERVAL_SECOND = 1000;
    public static int INTERVAL_MINUTE = 60000;

    public static boolean isElapsed(long time, long interval) {
        // Because of abs, future timestamps count too: a time 5000 ms ahead with an interval of
        // 1000 returns true.
        if (Math.abs(System.currentTimeMillis() - time) > interval) {
            return true;
        }
        return false;
    }
}
