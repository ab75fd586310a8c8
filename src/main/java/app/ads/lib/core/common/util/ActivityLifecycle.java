/*
 * Inherits its parent ActivityLifecycle unchanged; it declares no members.
 */
package app.ads.lib.core.common.util;

public class ActivityLifecycle extends sdk.ads.core.lib.base.util.ActivityLifecycle {
}
