/*
 * Shares one single-thread executor, so tasks submitted to it run one at a time, in submission
 * order.
 */
package app.sdk.lib.core.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
