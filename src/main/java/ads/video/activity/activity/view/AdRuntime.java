/*
 * Singleton holding the activity that callers store in its public field. getActivity and
 * getTopActivity return that same field.
 */
package ads.video.activity.activity.view;

import android.app.Activity;
import android.app.Application;

import ads.common.util.app.context.AppContext;

// The activity the ads show in
public class AdRuntime {
    private static final AdRuntime INSTANCE = new AdRuntime();
    public Activity activity;

    public static AdRuntime getAdRuntime() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public Activity getTopActivity() {
        return activity;
    }

    public Application getApplication() {
        // Falls back to AppContext's application while no activity is set, so callers get an
        // application even before one is recorded.
        return activity != null ? activity.getApplication() : AppContext.getInstance().getApplication();
    }
}
