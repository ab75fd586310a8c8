/*
 * Wraps a JSONObject behind chainable put methods that skip empty names and some empty values, and
 * that print rather than rethrow JSONException. Every constructor leaves json non-null: a null
 * object, a null or blank string, one string matched case-insensitively, and unparsable text all
 * become an empty object. The field is public, so callers can also read or replace it directly.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {

    public JSONObject json;

    public JsonWrapper() {
        super();
        this.json = new JSONObject();
    }

    public JsonWrapper(JSONObject json) {
        super();
        // Substituting an empty object keeps later put and toString calls from hitting null.
        this.json = json != null ? json : new JSONObject();
    }

    public JsonWrapper(String jsonStr) {
        try {
            // The string is lower-cased before comparing, so any casing of that value counts as
            // empty.
            if (jsonStr == null || jsonStr.trim().isEmpty()
                    || jsonStr.toLowerCase()
                    .equals(Base64DecryptUtils.decrypt(new byte[] {}, 183))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            // A parse failure is printed and replaced by an empty object instead of reaching the
            // caller.
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JsonWrapper put(String name, double value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                // JSONObject rejects NaN and infinite doubles with JSONException, which is caught
                // below, so such values are silently dropped.
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String name, int value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String name, long value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String name, Object value) {
        try {
            // Null values are skipped, so this method never clears an existing key the way
            // JSONObject.put with null would.
            if (!TextUtils.isEmpty(name) && value != null) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String name, String value) {
        try {
            // Empty strings are dropped as well, e.g. put("a", "") leaves any earlier "a"
            // untouched.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

}
