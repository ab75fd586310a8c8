/*
 * Its one method hands back the application context held by GlobalContext.
 */
package adsdk.client.core.common.internal.util;

import android.content.Context;

import app.launch.GlobalContext;

public class ActivityLifecycle {
    public static Context debug() {
        return GlobalContext.getAppContext();
    }
}
