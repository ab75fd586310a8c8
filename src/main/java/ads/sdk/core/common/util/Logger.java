/*
 * Exposes the video logger in this package, adding no members.
 */
package ads.sdk.core.common.util;

public class Logger extends ads.video.common.util.log.Logger {
}
