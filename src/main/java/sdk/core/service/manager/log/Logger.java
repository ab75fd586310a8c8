package sdk.core.service.manager.log;

import android.util.Log;

public class Logger {

    public static void isReleaseBuild(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
