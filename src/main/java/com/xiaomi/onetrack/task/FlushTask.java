/*
 * Runnable that runs UploadScheduler.flushBatch(2) while holding the handler's shared running
 * flag.
 */
package com.xiaomi.onetrack.task;

/** Uploads what the cache holds, once at a time. */
public class FlushTask implements Runnable {
    private final RetryHandler handler;

    public FlushTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // If another flush holds the flag, this task returns at once instead of waiting.
        if (!RetryHandler.getRunning(handler).compareAndSet(false, true)) {
            return;
        }
        try {
            UploadScheduler.getInstance().flushBatch(2);
        } finally {
            RetryHandler.getRunning(handler).set(false);
        }
    }
}
