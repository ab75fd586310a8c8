package app.sdk.ad.core.lib.common;

import android.util.Log;

public class Logger2 {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
