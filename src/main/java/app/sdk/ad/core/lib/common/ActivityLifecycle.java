/*
 * Static accessors. getApplication and getContext both return SdkHelper.application at call time.
 * isDebugMode reads another class's static debugMode flag, and getSdkVersionName asks another
 * library for its version string.
 */
package app.sdk.ad.core.lib.common;

import android.app.Application;
import android.content.Context;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** The ad SDK's Application and its debug and version facts. */
public class ActivityLifecycle {
    public static Application getApplication() {
        return SdkHelper.application;
    }

    public static Context getContext() {
        return SdkHelper.application;
    }

    public static boolean isDebugMode() {
        return AdConfig.AdError.AdError.AdError.AdError.util.ActivityLifecycle.debugMode;
    }

    public static String getSdkVersionName() {
        return com.xiaomi.onetrack.event.AppContextHolder.getSdkVersion();
    }
}
