/*
 * Keeps one map, shared by the whole process, from request key to the listener that waits for that
 * request's answer. Putting a key again replaces its listener, and getResponse returns null for a
 * key never put.
 */
package ad.sdk.event.core;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.event.EventHub;

/** Response listeners by request key. */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();
    private final Map<String, EventHub.ResponseListener> responses = new HashMap<>();

    public static ActivityHolder getInstance() {
        return instance;
    }

    public void putResponse(String key, EventHub.ResponseListener listener) {
        responses.put(key, listener);
    }

    public EventHub.ResponseListener getResponse(String key) {
        return responses.get(key);
    }
}
