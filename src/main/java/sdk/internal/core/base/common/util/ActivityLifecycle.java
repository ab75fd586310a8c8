/*
 * Makes the ActivityLifecycle it extends available in this package, adding no members.
 */
package sdk.internal.core.base.common.util;

public class ActivityLifecycle extends adsdk.core.base.common.shared.util.ActivityLifecycle {
}
