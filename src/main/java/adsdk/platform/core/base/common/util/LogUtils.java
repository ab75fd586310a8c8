package adsdk.platform.core.base.common.util;

import android.util.Log;

public class LogUtils {
    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
