/*
 * Logs an event name at debug level under the EventTracker tag.
 */
package sdk.core.common.data.stats;

import android.util.Log;

public class EventTracker {
    public static void trackEvent(String event) {
        Log.d("EventTracker", event);
    }
}
