/*
 * A shared cached pool that reuses idle threads and creates new ones when none are free.
 */
package app.launch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
