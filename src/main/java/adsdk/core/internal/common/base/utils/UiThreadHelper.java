/*
 * Queues work on the main thread through one shared handler; the runnable always runs later, even
 * when posted from the main thread.
 */
package adsdk.core.internal.common.base.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
