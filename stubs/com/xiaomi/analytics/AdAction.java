// Stands in for the Xiaomi analytics SDK's ad event (com.xiaomi.analytics.AdAction): an event with the ad's
// monitor urls, which the tracker calls when the event is tracked.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final String configKey;
    public final String event;
    public final List<String> monitors = new ArrayList<>();

    public AdAction(String configKey, String event) {
        this.configKey = configKey;
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) monitors.addAll(urls);
        return this;
    }

    @Override
    public AdAction addParam(String key, Object value) {
        super.addParam(key, value);
        return this;
    }
}
