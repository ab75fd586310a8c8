/*
 * Its one method returns the application context held by GlobalContext.
 */
package adsdk.core.base.common.shared.util;

import android.content.Context;

import app.launch.GlobalContext;

public class ActivityLifecycle {
    public static Context getContext() {
        return GlobalContext.getAppContext();
    }
}
