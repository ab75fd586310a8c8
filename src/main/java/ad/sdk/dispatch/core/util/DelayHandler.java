/*
 * Exposes the platform UI handler in this package, adding no members.
 */
package ad.sdk.dispatch.core.util;

public class DelayHandler extends ads.sdk.platform.base.util.UiHandler {
}
