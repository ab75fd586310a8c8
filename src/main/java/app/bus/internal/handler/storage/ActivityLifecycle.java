/*
 * Static helpers over one private SharedPreferences file. init must run before any other method,
 * or every call fails on a null preferences field. Scalar values are stored under group
 * concatenated with name. Maps and string sets are stored under the bare group key. Scalar puts
 * use commit, which writes synchronously; putMap and putStringSet use apply, which writes
 * asynchronously.
 */
package app.bus.internal.handler.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycle {
    /**
     * Set once by init; later init calls, even with another Context, leave it unchanged.
     */
    public static SharedPreferences preferences;

    /**
     * Plain concatenation with no separator, so ("ab", "c") and ("a", "bc") both give the key
     * "abc".
     */
    public static String key(String group, String name) {
        return group + name;
    }

    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[] {}, 27), Context.MODE_PRIVATE);
        }
    }

    public static void putLong(String group, String name, long value) {
        // commit blocks until written, and its success result is ignored.
        preferences.edit().putLong(key(group, name), value).commit();
    }

    public static void putInt(String group, String name, int value) {
        preferences.edit().putInt(key(group, name), value).commit();
    }

    public static void putString(String group, String name, String value) {
        preferences.edit().putString(key(group, name), value).commit();
    }

    public static void putBoolean(String group, String name, boolean value) {
        preferences.edit().putBoolean(key(group, name), value).commit();
    }

    public static int getInt(String group, String name, int defValue) {
        return preferences.getInt(key(group, name), defValue);
    }

    public static long getLong(String group, String name, long defValue) {
        return preferences.getLong(key(group, name), defValue);
    }

    public static String getString(String group, String name, String defValue) {
        return preferences.getString(key(group, name), defValue);
    }

    public static boolean getBoolean(String group, String name, boolean defValue) {
        return preferences.getBoolean(key(group, name), defValue);
    }

    public static boolean contains(String group, String name) {
        return preferences.contains(key(group, name));
    }

    /**
     * Serializes the map as JSON text under group itself, which getNestedMap reads back. If
     * conversion throws, the trace is printed and apply still runs, so no new value is stored.
     */
    public static <K, V> void putMap(String group, Map<K, V> map) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString(group, (new JSONObject(map)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static void putStringSet(String group, Set<String> set) {
        preferences.edit().putStringSet(group, set).apply();
    }

    public static Set<String> getStringSet(String group, Set<String> defSet) {
        return preferences.getStringSet(group, defSet);
    }

    /**
     * Builds a string map from a JSON object's text, converting each value to a string with
     * getString. On malformed JSON it prints the trace and returns whatever entries were read
     * before the failure, possibly none.
     */
    public static HashMap<String, String> parseStringMap(String s) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * For stored text {"a":{"x":"1"}}, the result is {a={x=1}}.
     */
    public static HashMap<String, HashMap<String, String>> getNestedMap(String group) {
        // The stored JSON object maps each key to a JSON object of string values; null if nothing is stored
        HashMap<String, HashMap<String, String>> map = null;
        // The "" default makes a missing key give length 0, so the method returns null instead of
        // an empty map.
        String storage = preferences.getString(group, "");
        if (storage.length() > 0) {
            map = new HashMap<String, HashMap<String, String>>();
            try {
                JSONObject jsonObject = new JSONObject(storage);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // getString on a nested object returns its JSON text, which parseStringMap
                    // parses again. A value that is not an object gives an empty inner map.
                    HashMap<String, String> result = parseStringMap(jsonObject.getString(key));
                    map.put(key, result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

}
