/*
 * Runs a runnable inline when on the main thread, otherwise posts it through one main-looper
 * Handler that is created when the class loads.
 */
package adsdk.platform.core.base.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
