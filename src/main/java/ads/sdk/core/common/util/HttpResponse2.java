package ads.sdk.core.common.util;

import android.os.Handler;
import android.os.Looper;

public class HttpResponse2 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
