package ad.sdk.proxy.core.log;

import android.util.Log;

public class Logger {
    public static void isDevBuild(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
