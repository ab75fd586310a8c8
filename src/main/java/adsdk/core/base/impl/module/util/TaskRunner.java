package adsdk.core.base.impl.module.util;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
