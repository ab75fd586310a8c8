/*
 * Exposes the thread pool held by another package's HttpClient as a shared executor.
 */
package adsdk.core.base.common.shared.util;

import java.util.concurrent.ExecutorService;

public class TaskExecutors {
    public static final ExecutorService executor = app.ads.lib.core.common.util.HttpClient.threadPool;
}
