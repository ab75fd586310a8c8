package adsdk.core.internal.impl.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
