package app.sdk.base.runtime.manager;

import android.content.Context;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** Hands out the Application: the one the start-up fan-out was given, else the one the ad SDK was started with. */
public class ResultCallback {
    private static final ResultCallback instance = new ResultCallback();

    public static ResultCallback getInstance() {
        return instance;
    }

    private volatile Context appContext;

    public void setAppContext(Context context) {
        appContext = context;
    }

    public Context getAppContext() {
        return appContext != null ? appContext : SdkHelper.application;
    }
}
