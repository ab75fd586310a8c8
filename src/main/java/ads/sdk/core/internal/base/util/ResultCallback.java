package ads.sdk.core.internal.base.util;

public class ResultCallback {
    /** The splash's time unit in ms: it fades in a quarter of it and closes itself after five. */
    public static final int baseDuration = 1000;
}
