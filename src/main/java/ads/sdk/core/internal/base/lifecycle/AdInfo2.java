/*
 * Exposes the platform activity tracker under this package with no added behavior.
 */
package ads.sdk.core.internal.base.lifecycle;

public class AdInfo2 extends ads.core.platform.common.activity.ActivityTracker {
}
