/*
 * Copies one event's fields into a new EventRecord and writes it through EventStore.insertEvent,
 * so both the copy and the write run on whatever thread executes the task.
 */
package com.xiaomi.onetrack.cleanup;

import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.model.EventRecord;

/** Turns an event into a stored record. */
public class InsertTask implements Runnable {
    private final EventStore store;
    private final EventData eventData;

    public InsertTask(EventStore store, EventData eventData) {
        this.store = store;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        EventRecord record = new EventRecord();
        record.setKey(eventData.getEventName());
        record.setContent(eventData.getAppId());
        record.setPayload(eventData.getPackageName());
        record.setType(eventData.getPriority());
        record.setTimestamp(eventData.getTimestamp());
        // Data is stored as JSON text; a null payload stays null rather than becoming the string
        // "null".
        record.setData(eventData.getData() == null ? null : eventData.getData().toString());
        EventStore.insertEvent(store, record);
    }
}
