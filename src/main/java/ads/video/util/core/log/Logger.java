/*
 * Adds a logDebug that passes straight to the inherited d.
 */
package ads.video.util.core.log;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger extends Logger2 {

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }
}
