/*
 * Holds a maximum count for each of four cache directories, each starting at 30. The fields are
 * public, static and mutable, so one assignment changes what the matching getter returns across
 * the process.
 */
package com.bykv.vk.openvk.component.video.core;

public class CacheConfig {
    public static int primaryMaxCount = 30;
    public static int secondaryMaxCount = 30;
    public static int tertiaryMaxCount = 30;
    public static int quaternaryMaxCount = 30;

    public static int getPrimaryMaxCount() {
        return primaryMaxCount;
    }

    public static int getSecondaryMaxCount() {
        return secondaryMaxCount;
    }

    public static int getTertiaryMaxCount() {
        return tertiaryMaxCount;
    }

    public static int getQuaternaryMaxCount() {
        return quaternaryMaxCount;
    }
}
