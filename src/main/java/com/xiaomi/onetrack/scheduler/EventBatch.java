package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.model.EventRecord;

import java.util.ArrayList;

public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean hasMore;

    public EventBatch(int count, ArrayList<EventRecord> events, boolean hasMore) {
        this.count = count;
        this.events = events;
        this.hasMore = hasMore;
    }
}
