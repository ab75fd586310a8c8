// Stands in for the Xiaomi analytics SDK's event (com.xiaomi.analytics.Action): named parameters of one event.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Action {
    public final Map<String, Object> params = new LinkedHashMap<>();

    public Action addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
