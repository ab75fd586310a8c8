/*
 * This singleton works over the private SharedPreferences file NAME, which holds per-event
 * counters and a JSON array of held-back events under KEY_HELD, plus an in-memory extraParams map.
 * save appends to the held array. flush hands each held event to EventReporter's queue and then
 * removes the array, and flushAll follows that with an upload. The preferences are looked up
 * afresh on each call through ResultCallback's app context.
 */
package app.cache.store.event.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.cache.store.event.report.EventReporter;
import app.sdk.base.runtime.manager.ResultCallback;

/** The own tracker's stored values (counters, flags), its extra event values, and events held back for a batch. */
public class EventStore {
    public static final String NAME = "event_store";
    private static final String KEY_HELD = "held_events";
    private static final EventStore instance = new EventStore();
    public final HashMap<String, Object> extraParams = new HashMap<>();

    public static EventStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ResultCallback.getInstance().getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getSize() {
        return prefs().getAll().size();
    }

    public int getInt(String key, int def) {
        // Reading through getAll rather than getInt means a value of another type under the key
        // yields def instead of throwing ClassCastException.
        Object value = prefs().getAll().get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // Counts one more occurrence of the event and returns the count under the event's name.
    public synchronized Map<String, Object> getCount(String eventName, int def) {
        // def is the value before the increment: with nothing stored and def 0, the first call
        // stores and returns 1 and the next returns 2.
        int count = getInt(eventName, def) + 1;
        prefs().edit().putInt(eventName, count).apply();
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventName, count);
        return map;
    }

    /**
     * Copies every entry of values into extraParams, replacing entries with the same key; a null
     * map leaves it unchanged. Nothing is persisted.
     */
    public synchronized void merge(String key, HashMap<String, String> values) {
        if (values != null) {
            extraParams.putAll(values);
        }
    }

    /**
     * Clears the key both from extraParams and from the stored file, so a counter with the same
     * name is reset too.
     */
    public synchronized void remove(String key) {
        extraParams.remove(key);
        prefs().edit().remove(key).apply();
    }

    // Holds an event back until the next flush.
    public synchronized void save(Map<String, Object> event) {
        try {
            // The read, the append and the write-back run under the method lock so two saves
            // cannot drop each other's event. apply updates the in-memory prefs at once and writes
            // to disk later.
            JSONArray held = new JSONArray(prefs().getString(KEY_HELD, "[]"));
            held.put(new JSONObject(event));
            prefs().edit().putString(KEY_HELD, held.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the held events to the reporter.
    public synchronized void flush() {
        try {
            JSONArray held = new JSONArray(prefs().getString(KEY_HELD, "[]"));
            for (int i = 0; i < held.length(); i++) {
                EventReporter.getInstance().reportJson(null, held.getJSONObject(i).toString());
            }
            // The array is removed only after the loop has handed over every held event; an
            // exception skips this and the array stays.
            prefs().edit().remove(KEY_HELD).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flushAll() {
        flush();
        EventReporter.getInstance().upload();
    }

    public void sync() {
        // commit blocks until the write is done, unlike the apply calls above; this editor carries
        // no changes of its own.
        prefs().edit().commit();
    }
}
