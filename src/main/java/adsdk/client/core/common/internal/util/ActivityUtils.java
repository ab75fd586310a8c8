/*
 * True for a null, finishing or destroyed activity; null is checked first.
 */
package adsdk.client.core.common.internal.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
