/*
 * A JSON object built by chained put calls. put swallows JSONException, for example on a NaN
 * number, so such a value is silently dropped.
 */
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

public class ReportData {
    final JSONObject json = new JSONObject();

    public ReportData put(String key, Object value) {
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
