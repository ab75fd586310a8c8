/*
 * One shared background thread, so submitted tasks run one at a time in submission order.
 */
package app.sdk.ad.core.lib.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
