/*
 * Declares a subclass that adds nothing to the inherited display utilities.
 */
package app.sdk.core.lib.ui;

public class ScreenUtils extends ads.video.common.util.display.DisplayUtils {
}
