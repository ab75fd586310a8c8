/*
 * This singleton guards one AdError timer. start creates and schedules it only when none exists.
 * stop cancels it and clears the field so a later start makes a fresh one.
 */
package app.cache.store.event.util;

import app.sdk.core.event.timer.AdError;

/** Reports the own events on the report timer while the tracker runs. */
public class ReportScheduler {
    private static final ReportScheduler instance = new ReportScheduler();
    private AdError timer;

    public static ReportScheduler getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new AdError();
            timer.scheduleReport();
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancelTimer();
            timer = null;
        }
    }
}
