// Stands in for the Xiaomi analytics SDK's tracker (com.xiaomi.analytics.Tracker): keeps the events it tracks.
package com.xiaomi.analytics;

public class Tracker extends Analytics.Tracker {
    public void track(String key, Action action, LogEvent.IdType idType) {
        track(key, action);
    }
}
