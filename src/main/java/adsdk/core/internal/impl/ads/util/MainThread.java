/*
 * Runs work on the main thread, immediately and synchronously when already there, otherwise posted
 * to run later.
 */
package adsdk.core.internal.impl.ads.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else HANDLER.post(runnable);
    }
}
