/*
 * Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
 */
package com.timing;

import android.os.SystemClock;

public class TimeSource {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
