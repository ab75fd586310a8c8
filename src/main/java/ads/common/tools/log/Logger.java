/*
 * Exposes the inherited Streams class in this package, adding no members.
 */
package ads.common.tools.log;

public class Logger extends ads.video.common.view.log.Streams {
}
