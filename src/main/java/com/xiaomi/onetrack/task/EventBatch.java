/*
 * Immutable batch holding events as a JSON array plus a count, their ids and an isLast flag, all
 * kept exactly as the producer passed them.
 */
package com.xiaomi.onetrack.task;

import org.json.JSONArray;

import java.util.ArrayList;

public class EventBatch {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean isLast;

    public EventBatch(JSONArray events, int count, ArrayList<Long> ids, boolean isLast) {
        this.events = events;
        this.count = count;
        this.ids = ids;
        this.isLast = isLast;
    }
}
