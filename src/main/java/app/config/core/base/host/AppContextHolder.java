package app.config.core.base.host;

import android.content.Context;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

import app.sdk.bridge.AdManager;

/** The context for windows: the game screen the bridge was given, else the application. */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        Context activity = AdManager.getInstance().activity;
        return activity != null ? activity : SdkHelper.application;
    }
}
