package app.cache.core.base.util;

import android.util.Log;

/** The log level the app runs at. */
public class Logger2 {
    private static final Logger2 instance = new Logger2();
    private volatile int level = Log.INFO;

    public static Logger2 logLevel() {
        return instance;
    }

    public int getLevel() {
        return level;
    }
}
