/*
 * Adds isActivityInvalid, a renamed call to the parent's isFinishingOrDestroyed.
 */
package adsdk.core.base.impl.module.util;

import android.app.Activity;

public class EventMessage extends sdk.ads.core.lib.base.util.EventMessage {

    public static boolean isActivityInvalid(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }
}
