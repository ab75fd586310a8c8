/*
 * Gives static access to the application context and to one main-looper handler, created when the
 * class loads, so callers can post work to the UI thread.
 */
package ads.sdk.core.internal.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.sdk.core.base.app.AppContext;

public class ActivityLifecycle {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return AppContext.getInstance().getApplication();
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
