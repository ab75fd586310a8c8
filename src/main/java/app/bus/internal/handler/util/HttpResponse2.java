package app.bus.internal.handler.util;

import android.os.Handler;
import android.os.Looper;

/** Hands results back on the main thread. */
public class HttpResponse2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
