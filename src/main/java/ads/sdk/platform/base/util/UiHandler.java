/*
 * Posts delayed work to one handler that is bound to the main looper and shared by all callers.
 */
package ads.sdk.platform.base.util;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
