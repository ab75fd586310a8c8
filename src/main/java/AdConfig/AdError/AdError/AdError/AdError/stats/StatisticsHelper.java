package AdConfig.AdError.AdError.AdError.AdError.stats;

import android.app.Application;

import adsdk.client.core.common.internal.helper.ActivityTracker;

public class StatisticsHelper {
    public static Application application;

    // Starts following the app's activities once
    public static synchronized void init(Application app) {
        if (application == null) {
            application = app;
            ActivityTracker.getInstance().register(app);
        }
    }
}
