/*
 * Immutable value holding one event's app id, channel, name, timestamp and two version strings,
 * set once in the constructor and exposed only through getters.
 */
package com.xiaomi.onetrack.api;

public class ApiEvent {
    private final String appId;
    private final String channel;
    private final String eventName;
    private final long timestamp;
    private final String versionCode;
    private final String versionName;

    /**
     * No argument is checked, so any field may be null, and the timestamp keeps whatever unit the
     * caller used.
     */
    public ApiEvent(String appId, String channel, String eventName, long timestamp, String versionCode, String versionName) {
        this.appId = appId;
        this.channel = channel;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
