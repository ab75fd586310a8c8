/*
 * Gives access to the app context from GlobalContext and a main-looper Handler created on first
 * use.
 */
package sdk.ads.core.lib.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.launch.GlobalContext;

public class ActivityLifecycle {
    public static Handler handler;

    public static Context enabled() {
        return GlobalContext.getAppContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one handler, though the public field
     * can still be replaced directly.
     */
    public static synchronized Handler mainHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
