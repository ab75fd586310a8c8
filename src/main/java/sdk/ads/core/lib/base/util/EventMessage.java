/*
 * Helpers for view-bound UI work. findActivity walks up from a view through its parents until it
 * finds a Context that is an Activity, and isFinishingOrDestroyed reports whether an activity can
 * still be used.
 */
package sdk.ads.core.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class EventMessage {
    public static Activity findActivity(View view) {
        View current = view;
        while (current != null) {
            Context context = current.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parentView = current.getParent();
            // A parent that is not a View, such as the view root, ends the walk, so null comes
            // back when no Activity is found.
            current = (parentView instanceof View) ? (View) parentView : null;
        }
        return null;
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        // A null activity counts as finishing, so callers can skip work without a separate null
        // check.
        if (activity == null || activity.isFinishing()) return true;
        if (activity.isDestroyed()) return true;
        return false;
    }
}
