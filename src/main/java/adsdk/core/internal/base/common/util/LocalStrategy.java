package adsdk.core.internal.base.common.util;

public class LocalStrategy {
    // an install counts for an ad when it comes within this time of the download's start
    public static final long DELAY_MILLIS = 30L * 60L * 1000L;
}
