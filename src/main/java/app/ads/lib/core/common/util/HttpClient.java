/*
 * Creates two shared executors once, when the class loads. One is a bounded pool for background
 * tasks; the other is a single low-priority thread for scheduled tasks. Callers submit work to
 * these static fields directly.
 */
package app.ads.lib.core.common.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpClient {

    public static final ExecutorService threadPool;

    public static final ScheduledExecutorService scheduler;

    static {
        // The CPU count is floored at four. So two cores give a core size of 5 and a maximum of 9,
        // while eight cores give 9 and 17.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (cpuCount < 4) {
            cpuCount = 4;
        }
        int corePool = cpuCount + 1;
        int maxPool = cpuCount * 2 + 1;
        long keepAlive = 1L;

        // Threads beyond the core size start only after the 256-slot queue is full. Once the queue
        // is full and all maximum threads are busy, DiscardPolicy drops new tasks silently, so the
        // submitter gets no error. Extra idle threads end after one second.
        threadPool = new ThreadPoolExecutor(
                corePool,
                maxPool,
                keepAlive,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                new ThreadFactory() {
                    private final AtomicInteger threadNum = new AtomicInteger(1);

                    public Thread newThread(Runnable r) {
                        // Thread names add a counter starting at 1 to a fixed prefix. The priority
                        // is 7, above normal.
                        Thread t = new Thread(r, Base64DecryptUtils.decrypt(new byte[]{}, 28) + threadNum.getAndIncrement());
                        t.setPriority(Thread.NORM_PRIORITY + 2);
                        return t;
                    }
                },
                new ThreadPoolExecutor.DiscardPolicy()
        );

        scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, HexDecryptUtils.decrypt(new byte[]{}, 131));
                t.setPriority(Thread.MIN_PRIORITY);
                return t;
            }
        });
    }
}
