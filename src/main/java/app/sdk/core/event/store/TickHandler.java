/*
 * Holds one shared instance whose onTick calls EventReporter's upload directly, on the calling
 * thread, and adds no checks of its own.
 */
package app.sdk.core.event.store;

import app.cache.store.event.report.EventReporter;

/** Each report tick uploads the queued events. */
public class TickHandler {
    private static final TickHandler instance = new TickHandler();

    public static TickHandler getInstance() {
        return instance;
    }

    public void onTick() {
        EventReporter.getInstance().upload();
    }
}
