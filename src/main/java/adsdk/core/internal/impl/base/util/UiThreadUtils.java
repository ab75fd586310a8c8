/*
 * Runs work on the main thread, inline when already there, otherwise posted to the shared main
 * handler.
 */
package adsdk.core.internal.impl.base.util;

import android.os.Looper;

public class UiThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else ActivityLifecycle.getMainHandler().post(runnable);
    }
}
