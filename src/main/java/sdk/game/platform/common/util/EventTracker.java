/*
 * Records an event by writing it, its value and its flag to the debug log.
 */
package sdk.game.platform.common.util;

import android.util.Log;

public class EventTracker {
    public static void recordEvent(String event, String value, boolean once) {
        Log.d("EventTracker", event + " " + value + " " + once);
    }
}
