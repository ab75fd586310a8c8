/*
 * This singleton keeps two totals in memory and in PrefsStore: ad milliseconds and recorded
 * events. load must run to restore them; before it both start at zero, and the next write replaces
 * the stored value.
 */
package app.cache.store.event.util;

import java.util.HashMap;
import java.util.Map;

import app.cache.util.AdError.holder.PrefsStore;

/** The own tracker's running totals: time spent in ad screens and the number of events recorded. */
public class ResultCallback {
    public static final String KEY_AD_MILLIS = "ad_millis";
    public static final String KEY_EVENTS = "event_total";
    private static final ResultCallback instance = new ResultCallback();
    private long adMillis;
    private long events;

    public static ResultCallback getInstance() {
        return instance;
    }

    public synchronized void load() {
        adMillis = PrefsStore.getLong(KEY_AD_MILLIS, 0L);
        events = PrefsStore.getLong(KEY_EVENTS, 0L);
    }

    public synchronized void addDuration(int millis) {
        adMillis += millis;
        PrefsStore.putLong(KEY_AD_MILLIS, adMillis);
    }

    public HashMap<String, Object> buildMap(int type, String id, String extra) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("extra", extra);
        return map;
    }

    /**
     * Increments and persists the event count, then writes both totals into the caller's map,
     * which must be non-null and mutable. For example, with 3 events and 1500 ms stored, data
     * gains event_total=4 and ad_millis=1500.
     */
    public synchronized void record(String eventName, Map<String, Object> data) {
        events++;
        PrefsStore.putLong(KEY_EVENTS, events);
        data.put(KEY_AD_MILLIS, adMillis);
        data.put(KEY_EVENTS, events);
    }
}
