package TelleLio.core.EventKeys.analytics.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutor {
    private static final AdExecutor instance = new AdExecutor();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static AdExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
