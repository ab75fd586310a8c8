/*
 * Static shortcuts to the shared context, app id and app version; the context and app id stay null
 * until AppContextHolder.init has run.
 */
package com.xiaomi.onetrack.app;

import android.content.Context;

import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.DeviceInfoUtil;

public class AppInfo {
    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static String getAppId() {
        return AppContextHolder.getAppId();
    }

    public static String getAppVersion() {
        return DeviceInfoUtil.getAppVersion();
    }
}
