package app.support.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Utils {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The JSON object's top-level values by key; empty when the text is not a JSON object. */
    public static Map<String, Object> parse(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }
}
