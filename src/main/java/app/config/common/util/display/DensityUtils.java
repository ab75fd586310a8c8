/*
 * An empty subclass of DisplayUtils; every member is inherited.
 */
package app.config.common.util.display;

public class DensityUtils extends ads.video.common.util.display.DisplayUtils {
}
