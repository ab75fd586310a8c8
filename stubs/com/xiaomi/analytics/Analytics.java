// Stands in for the Xiaomi analytics SDK (com.xiaomi.analytics.Analytics): trackers keep the events they are
// given, and an ad event's monitor urls are each called once with a GET on a background thread.
package com.xiaomi.analytics;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Analytics {
    private static Analytics instance;
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private final Map<String, com.xiaomi.analytics.Tracker> trackers = new ConcurrentHashMap<>();
    public boolean debugOn;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public com.xiaomi.analytics.Tracker getTracker(String configKey) {
        String key = configKey == null ? "" : configKey;
        return trackers.computeIfAbsent(key, k -> new com.xiaomi.analytics.Tracker());
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static class Tracker {
        public final List<Action> tracked = new CopyOnWriteArrayList<>();

        public void track(String key, Action action) {
            tracked.add(action);
            if (action instanceof AdAction) {
                for (final String url : ((AdAction) action).monitors) {
                    SENDER.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                                conn.setConnectTimeout(10000);
                                conn.setReadTimeout(10000);
                                try {
                                    conn.getResponseCode();
                                } finally {
                                    conn.disconnect();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }
        }
    }
}
