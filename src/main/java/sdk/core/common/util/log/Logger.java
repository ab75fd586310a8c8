package sdk.core.common.util.log;

import android.util.Log;

public class Logger {
    public static void isReleaseBuild(String tag, String message) {
        Log.d(tag, message);
    }
}
