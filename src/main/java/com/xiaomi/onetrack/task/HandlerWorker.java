/*
 * Runs posted Runnables one after another on a single background HandlerThread. The thread is
 * created lazily on first use and shared by every caller.
 */
package com.xiaomi.onetrack.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Background worker that runs submitted Runnables on its own thread.
 */
public class HandlerWorker {
    private static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 244);
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 18);
    private static Handler handler;

    /**
     * Double-checked locking ensures that at most one thread is created. After that, later calls
     * skip the lock.
     */
    private static void ensureHandlerStarted() {
        if (handler == null) {
            synchronized (HandlerWorker.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    // getLooper waits until the new thread has prepared its looper, so the handler
                    // is bound to that thread.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable task) {
        ensureHandlerStarted();
        // Tasks run on the worker thread in the order they were posted.
        handler.post(task);
    }
}
