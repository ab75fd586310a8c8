/*
 * Empty subclass of the shared ActivityLifecycle helper; HttpResponse in this package calls its
 * inherited getMainHandler.
 */
package renbezo.lib.common.shared.support.util;

public class ActivityLifecycle extends adsdk.core.internal.impl.base.util.ActivityLifecycle {
}
