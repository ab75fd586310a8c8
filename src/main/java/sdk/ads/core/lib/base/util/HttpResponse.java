/*
 * Shared thread helpers: a cached thread pool for background work, and runOnMainThread, which runs
 * a task on the main thread.
 */
package sdk.ads.core.lib.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.ads.core.lib.base.util.common.AdError;

public final class HttpResponse {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (AdError.isMainThread()) {
            // On the main thread the task runs synchronously, before runOnMainThread returns;
            // otherwise it is posted to the main handler.
            runnable.run();
        } else {
            ActivityLifecycle.mainHandler().post(runnable);
        }
    }
}
