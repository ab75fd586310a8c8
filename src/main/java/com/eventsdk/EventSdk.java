package com.eventsdk;

import java.util.Map;

import app.sdk.core.report.AnalyticsReporter;

/** The start-up stage events go to the analytics reporter. */
public class EventSdk {
    public static void onEvent(String eventId, Map<String, Object> values) {
        AnalyticsReporter.reportEvent(eventId, values);
    }
}
