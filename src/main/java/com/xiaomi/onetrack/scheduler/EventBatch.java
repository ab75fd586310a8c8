/*
 * Immutable result of one batch read: a count, the records and an isLast flag, stored as the
 * producer passed them.
 */
package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.model.EventRecord;

import java.util.ArrayList;

public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean isLast;

    public EventBatch(int count, ArrayList<EventRecord> events, boolean isLast) {
        this.count = count;
        this.events = events;
        this.isLast = isLast;
    }
}
