/*
 * Runs posted Runnables sequentially on one lazily created background HandlerThread, in the same
 * way as HandlerWorker. It also writes debug logs that include the calling thread's id on every
 * post and when the thread is created.
 */
package com.xiaomi.onetrack.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Background worker that runs submitted Runnables on its own thread.
 */
public class LoggingWorker {
    private static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 0);
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 229);
    private static Handler handler;

    /**
     * Public, so callers can start the worker thread before posting anything.
     */
    public static void ensureHandlerStarted() {
        if (handler == null) {
            synchronized (LoggingWorker.class) {
                if (handler == null) {
                    // Logged only when the thread is actually being created.
                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                            Base64DecryptUtils.decrypt(new byte[]{}, 46) + Thread.currentThread().getId());

                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable task) {
        // Logged on every post, before the handler exists on the first call.
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 144),
                HexDecryptUtils.decrypt(new byte[]{}, 96) +Thread.currentThread().getId());
        ensureHandlerStarted();
        // Tasks execute on the worker thread in post order, not on the caller's thread.
        handler.post(task);
    }
}
