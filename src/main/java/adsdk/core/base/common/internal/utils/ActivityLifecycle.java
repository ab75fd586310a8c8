package adsdk.core.base.common.internal.utils;

import android.content.Context;

import app.launch.GlobalContext;

public class ActivityLifecycle {
    public static Context enabled() {
        return GlobalContext.getAppContext();
    }
}
