package com.qq.e.comm.plugin.core;

import android.content.Context;

import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return PluginManager.getInstance().getAppContext();
    }

    public AdUrlBuilder getSettings() {
        return PluginManager.getInstance().getConfig();
    }
}
