/*
 * This singleton's getApplication returns SdkHelper.application as read at call time, so it is
 * null before that field is set.
 */
package app.config.net.params;

import android.app.Application;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

public class AppRuntime {
    private static final AppRuntime instance = new AppRuntime();

    public static AppRuntime getInstance() {
        return instance;
    }

    public Application getApplication() {
        return SdkHelper.application;
    }
}
