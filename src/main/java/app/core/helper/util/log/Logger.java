package app.core.helper.util.log;

import android.util.Log;

public class Logger {
    public static void isSimulator(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
