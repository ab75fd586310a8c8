/*
 * Holds one cached thread pool shared by all callers; it adds threads on demand and reuses idle
 * ones.
 */
package adsdk.platform.core.base.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    public static final Executor executor = Executors.newCachedThreadPool();
}
