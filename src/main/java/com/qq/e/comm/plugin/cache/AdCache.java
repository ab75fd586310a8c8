/*
 * A process-wide map from AdSpec to ad object, synchronized on the singleton. Keys are held
 * weakly, so an entry disappears once its AdSpec is no longer referenced anywhere else.
 */
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.model.AdSpec;

import java.util.Map;
import java.util.WeakHashMap;

// Ads already served, by their spec.
public class AdCache {
    private static final AdCache instance = new AdCache();
    private final Map<AdSpec, Object> ads = new WeakHashMap<>();

    public static AdCache getInstance() {
        return instance;
    }

    public synchronized void put(AdSpec spec, Object ad) {
        ads.put(spec, ad);
    }

    public synchronized Object getCachedAd(AdSpec spec) {
        return ads.get(spec);
    }
}
