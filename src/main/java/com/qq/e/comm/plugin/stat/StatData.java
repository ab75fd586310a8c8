/*
 * Chainable JSON builder whose put swallows JSONException and drops such a value. json is
 * package-visible, so StatReporter and ErrorReporter embed it directly.
 */
package com.qq.e.comm.plugin.stat;

import org.json.JSONObject;

public class StatData {
    final JSONObject json = new JSONObject();

    public StatData put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
