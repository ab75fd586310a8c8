package renbezo.lib.common.shared.support.util;

import android.util.Log;

public class Logger2 {
    public static void tagPrefix(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
