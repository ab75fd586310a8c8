/*
 * Every read goes through find, which looks up the key and, when the stored value is a
 * per-placement object, the posId inside it. The typed getters then convert the result and fall
 * back to the caller's default. Writes and lookups hold the instance lock.
 */
package com.qq.e.comm.plugin.sdk.config;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The plug-in's settings: a value per key, or per key and placement (a JSON object of posId -> value).
public class AdUrlBuilder {
    private final JSONObject values = new JSONObject();

    public synchronized AdUrlBuilder put(String key, Object value) {
        try {
            // JSONObject.put removes the key when value is null and throws on a NaN or infinite
            // number. That exception is swallowed, and the old value stays.
            values.put(key, value);
        } catch (Exception e) {
        }
        return this;
    }

    public synchronized void clear() {
        // Keys are copied first because removing entries while the keys() iterator is live would
        // disturb that iteration.
        List<String> keys = new ArrayList<>();
        values.keys().forEachRemaining(keys::add);
        for (String k : keys) {
            values.remove(k);
        }
    }

    private synchronized Object find(String key, String posId) {
        Object value = values.opt(key == null ? "" : key);
        if (value instanceof JSONObject) {
            // Without a posId, a per-placement object yields null, so callers receive their
            // default.
            return TextUtils.isEmpty(posId) ? null : ((JSONObject) value).opt(posId);
        }
        return value;
    }

    private static int toInt(Object value, int defValue) {
        if (value instanceof Number) {
            // Numbers are truncated toward zero, so 2.9 gives 2. Text is trimmed and parsed: " 42
            // " gives 42, while "abc" or "true" gives defValue.
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        return toInt(find(key, null), defValue);
    }

    public int getInt(String key, String posId, int defValue) {
        return toInt(find(key, posId), defValue);
    }

    public int getInteger(String key, int defValue) {
        return getInt(key, defValue);
    }

    public int getInteger(String key, String posId, int defValue) {
        return getInt(key, posId, defValue);
    }

    public int getIntForPos(String posId, String key, int defValue) {
        return getInt(key, posId, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        Object value = find(key, null);
        // Here a per-placement object counts as missing, so defValue comes back instead of its
        // JSON text.
        return value == null || value instanceof JSONObject ? defValue : value.toString();
    }

    public String getString(String key, String posId, String defValue) {
        Object value = find(key, posId);
        // With a posId, a plain value stored under the key is returned for every placement. A
        // per-placement object yields only that posId's entry.
        return value == null ? defValue : value.toString();
    }

    public synchronized boolean isEnabled() {
        return values.length() > 0;
    }
}
