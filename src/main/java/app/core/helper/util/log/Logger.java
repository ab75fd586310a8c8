/*
 * An empty subclass of the video Logger; every member is inherited.
 */
package app.core.helper.util.log;

public class Logger extends ads.video.common.util.log.Logger {
}
