/*
 * Holds one shared single-thread executor. Queued runnables run one at a time, in the order they
 * were submitted, on the same worker thread.
 */
package app.bus.internal.handler.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the network time queries off the main thread. */
public class AdError {
    private static final AdError instance = new AdError();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AdError getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
