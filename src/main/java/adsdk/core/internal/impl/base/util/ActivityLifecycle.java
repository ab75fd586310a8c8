/*
 * Gives access to the application, taken from the shared app context, and to one main-thread
 * handler. Callers such as ImageDownloader treat a null context as not ready.
 */
package adsdk.core.internal.impl.base.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.sdk.core.base.app.AppContext;

public class ActivityLifecycle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Application getApplication() {
        return AppContext.getInstance().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Handler getMainHandler() {
        return MAIN;
    }
}
