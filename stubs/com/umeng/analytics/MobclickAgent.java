/*
 * Unlike the Umeng SDK, which uploads events and page visits, this stub sends nothing and just
 * keeps them in public static lists and maps in memory.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Umeng analytics SDK's MobclickAgent: keeps the events and pages it is given so they can be read. */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static final class Event {
        public final String id;
        public final Map<String, Object> values;
        public final int value;

        Event(String id, Map<String, ?> values, int value) {
            this.id = id;
            this.values = values == null ? null : new HashMap<String, Object>(values);
            this.value = value;
        }
    }

    public static final List<Event> events = new ArrayList<>();
    public static final List<String> pages = new ArrayList<>();
    public static final Map<String, Long> pageDurations = new HashMap<>();
    private static final Map<String, Long> pageStarts = new HashMap<>();
    public static PageMode pageMode = PageMode.AUTO;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, null, 0));
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(new Event(eventId, map, 0));
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        events.add(new Event(eventId, map, value));
    }

    public static synchronized void onPageStart(String page) {
        pages.add(page);
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null) {
            pageDurations.put(page, SystemClock.elapsedRealtime() - start);
        }
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
