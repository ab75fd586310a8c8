/*
 * Runs a task inline when already on the main thread, otherwise posts it to the main looper, so it
 * can be called from any thread.
 */
package adsdk.mediation.adapter.core.internal.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
