package com.qq.e.comm.plugin.manager;

import android.content.Context;

import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return PluginManager.getInstance().getAppContext();
    }

    public AdUrlBuilder getSettings() {
        return PluginManager.getInstance().getConfig();
    }
}
