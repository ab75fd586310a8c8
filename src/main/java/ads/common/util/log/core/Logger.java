/*
 * logError and logInfo pass the tag and message unchanged to the inherited e and i.
 */
package ads.common.util.log.core;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger extends Logger2 {

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }
}
