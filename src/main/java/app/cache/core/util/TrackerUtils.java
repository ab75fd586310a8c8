package app.cache.core.util;

import android.content.Context;

import java.util.HashMap;

import app.sdk.core.report.AnalyticsReporter;

public class TrackerUtils {
    public static void adMarkView(Context context) {
        AnalyticsReporter.initUmeng(context);
    }

    // A copy of the event's values for Umeng, which keeps the map it is given.
    public static HashMap<String, Object> backgroundSeconds(HashMap<String, Object> map) {
        return new HashMap<>(map);
    }
}
