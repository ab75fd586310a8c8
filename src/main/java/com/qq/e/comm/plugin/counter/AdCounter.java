/*
 * In-memory counters by string key that last only as long as the process. Both methods synchronize
 * on the singleton, so concurrent increments are not lost.
 */
package com.qq.e.comm.plugin.counter;

import java.util.HashMap;
import java.util.Map;

public class AdCounter {
    private static final AdCounter instance = new AdCounter();
    private final Map<String, Integer> counts = new HashMap<>();

    public static AdCounter getInstance() {
        return instance;
    }

    public synchronized int getCount(String key, int defValue) {
        Integer count = counts.get(key);
        return count == null ? defValue : count;
    }

    public synchronized void increment(String key) {
        // Java allows getCount to re-enter the lock already held here; the first increment for a
        // key stores 1.
        counts.put(key, getCount(key, 0) + 1);
    }
}
