package TelleLio.sdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the support SDK's work in order on one background thread. */
public class Executor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
