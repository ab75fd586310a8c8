/*
 * Stand-in for the MiMo ad SDK's tracked event kinds (com.miui.zeus.mimo.sdk.utils.analytics.AdEvent, outside code).
 */
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK, CLOSE, SKIP, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH
}
