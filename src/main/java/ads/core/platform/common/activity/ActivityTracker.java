/*
 * Asks AppManager for its current activity on each call, so both getters return the same value and
 * nothing is cached here.
 */
package ads.core.platform.common.activity;

import android.app.Activity;

import ads.sdk.platform.core.app.AppManager;

public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return AppManager.getInstance().getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        return AppManager.getInstance().getCurrentActivity();
    }
}
