package app.sdk.base.runtime.manager;

/** The time the current level or page began: durations are measured from it. */
public class AdManager {
    private static volatile long markTime = System.currentTimeMillis();

    public static long getMarkTime() {
        return markTime;
    }

    public static void mark() {
        markTime = System.currentTimeMillis();
    }
}
