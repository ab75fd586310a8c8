package ad.sdk.dispatch.core.util;

import android.os.Handler;
import android.os.Looper;

public class DelayHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
