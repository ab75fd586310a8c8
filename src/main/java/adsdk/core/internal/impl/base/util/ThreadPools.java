/*
 * One shared cached pool: idle threads are reused, and new ones start when all are busy.
 */
package adsdk.core.internal.impl.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
