package app.ads.lib.core.common.util;

import android.content.Context;

import app.launch.GlobalContext;

public class ActivityLifecycle {
    public static Context enabled() {
        return GlobalContext.getAppContext();
    }
}
