package app.config.core.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class HttpResponse2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
