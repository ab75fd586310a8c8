package com.xiaomi.onetrack.util;

import org.json.JSONObject;

import java.util.Map;

/** The event's own properties, put under the event's extra info. */
public class ExtraInfoProvider {
    private final Map<String, Object> properties;

    public ExtraInfoProvider(Map<String, Object> properties) {
        this.properties = properties;
    }

    public JSONObject getExtraInfo() {
        return properties == null ? new JSONObject() : new JSONObject(properties);
    }
}
