package app.sdk.core.common.util;

import android.util.Log;

public class Logger {

    public static void isReleaseBuild(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
