/*
 * Helpers that find the activity behind a view and check whether that activity is going away.
 */
package ads.sdk.core.internal.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class EventMessage {
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears. A null view, or a chain that
        // ends without an activity, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
