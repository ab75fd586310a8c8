/*
 * Adds named warning and debug methods that pass their arguments straight to the inherited w and
 * d.
 */
package ads.video.common.view.log;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Streams extends Logger2 {

    public static void logWarning(String tag, String msg) {
        w(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }
}
