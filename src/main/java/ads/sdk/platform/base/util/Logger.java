package ads.sdk.platform.base.util;

import android.util.Log;

public class Logger {
    public static void isSimulator(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void isReleaseBuild(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
