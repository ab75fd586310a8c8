package renbezo.lib.common.shared.support.util;

import android.os.Handler;
import android.os.Looper;

public class ActivityLifecycle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN;
    }
}
