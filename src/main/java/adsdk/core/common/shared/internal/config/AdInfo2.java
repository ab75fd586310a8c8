/*
 * One shared instance with a launch activity field; getLaunchActivity returns it, which is null
 * until something assigns it.
 */
package adsdk.core.common.shared.internal.config;

import android.app.Activity;

public class AdInfo2 {
    private static final AdInfo2 INSTANCE = new AdInfo2();
    public Activity launchActivity;

    public static AdInfo2 getInstance() {
        return INSTANCE;
    }

    public Activity getLaunchActivity() {
        return launchActivity;
    }
}
