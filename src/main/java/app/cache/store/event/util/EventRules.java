/*
 * This singleton holds three name lists that init parses from the JSON in preference KEY_RULES.
 * Before init runs, or when the setting is absent or malformed, all three lists are empty and
 * every lookup is negative. check, has and find test a name against the realtime, allowed and held
 * lists. process stores an event through EventStore for the next flush.
 */
package app.cache.store.event.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.core.base.util.PrefsStore2;
import app.cache.store.event.data.EventStore;

/**
 * The own tracker's event rules, from the stored setting KEY_RULES: {"realtime": [names sent at once],
 * "allowed": [names still sent when reporting is restricted], "held": [names held back until the next flush]}.
 */
public class EventRules {
    public static final String KEY_RULES = "event_rules";
    private static final EventRules instance = new EventRules();
    private final List<String> realtime = new ArrayList<>();
    private final List<String> allowed = new ArrayList<>();
    private final List<String> held = new ArrayList<>();

    public static EventRules getInstance() {
        return instance;
    }

    public synchronized void init() {
        realtime.clear();
        allowed.clear();
        held.clear();
        try {
            // A malformed setting throws here, after the clears, and leaves all three lists empty.
            JSONObject rules = new JSONObject(PrefsStore2.getString(KEY_RULES, "{}"));
            read(rules.optJSONArray("realtime"), realtime);
            read(rules.optJSONArray("allowed"), allowed);
            read(rules.optJSONArray("held"), held);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key gives a null array and adds nothing; optString turns non-string items into
     * their text.
     */
    private static void read(JSONArray array, List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    public synchronized boolean check(String eventName) {
        return realtime.contains(eventName);
    }

    public synchronized boolean has(String eventName) {
        return allowed.contains(eventName);
    }

    /**
     * Returns the name's position in the held list, or -1 when it is absent; for example, with
     * held ["a","b"], find("b") returns 1.
     */
    public synchronized int find(String eventName) {
        return held.indexOf(eventName);
    }

    /**
     * Works on a copy, so the caller's map is untouched, and adds the event name as a key whose
     * value is offset. For example, name login with offset 1 and params {lvl=3} stores {lvl=3,
     * login=1}; an existing login key would be overwritten.
     */
    public void process(int offset, String eventName, Map<String, Object> params) {
        HashMap<String, Object> event = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        event.put(eventName, offset);
        EventStore.getInstance().save(event);
    }
}
