package app.bus.internal.handler.codec;

import android.util.Log;

public class Logger {

    public static void isReleaseBuild(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
