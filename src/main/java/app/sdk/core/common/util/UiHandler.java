/*
 * Posts runnables to one handler bound to the main looper, so they run on the UI thread in the
 * order they were posted.
 */
package app.sdk.core.common.util;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
