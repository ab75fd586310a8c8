/*
 * Runs a task at once when already on the main thread, and otherwise posts it to the shared main
 * handler.
 */
package ads.sdk.core.internal.base.util;

import android.os.Looper;

public class MainThreadHelper {
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else ActivityLifecycle.getHandler().post(runnable);
    }
}
