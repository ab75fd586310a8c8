/*
 * Gives the UI handler a name in this package; the update download posts its view changes through
 * it.
 */
package game.core.main.update.common;

public class MainThread extends ads.sdk.platform.base.util.UiHandler {
}
