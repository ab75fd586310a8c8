/*
 * Exposes the inherited video logger in this package, adding no members.
 */
package ad.sdk.core.event.util;

public class Logger extends ads.video.common.util.log.Logger {
}
