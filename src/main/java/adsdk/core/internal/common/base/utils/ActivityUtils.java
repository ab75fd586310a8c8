/*
 * True for a null, finishing or destroyed activity; null is checked first.
 */
package adsdk.core.internal.common.base.utils;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
