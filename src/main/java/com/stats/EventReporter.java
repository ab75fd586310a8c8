package com.stats;

import android.util.Log;

import java.util.Map;

/** Reports the update dialog's events to the log. */
public class EventReporter {
    public static void report(String event, Map<String, Object> params) {
        Log.i("EventReporter", event + " " + params);
    }
}
