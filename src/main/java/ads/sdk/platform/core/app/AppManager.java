/*
 * Singleton that returns the application from AppContext and resolves the current activity from
 * two AdManager holders.
 */
package ads.sdk.platform.core.app;

import android.app.Activity;
import android.app.Application;

import ads.sdk.core.base.app.AppContext;

/** The app and the activity in front. */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return AppContext.getInstance().getApplication();
    }

    public Activity getCurrentActivity() {
        Activity activity = app.cache.model.AdManager.getInstance().currentActivity;
        // The first holder's currentActivity wins. The second holder's activity is used only when
        // the first is null, and if both are null the result is null.
        return activity != null ? activity : app.sdk.bridge.AdManager.getInstance().activity;
    }
}
