/*
 * Builds one shared map at class load, keyed by the ActivityHolder class to a sparse array holding
 * an AdCache at key 0, and serves it through getProviders.
 */
package com.soldelia;

import android.util.SparseArray;

import java.util.HashMap;

import lib.core.ads.registry.core.AdError;
import lib.core.ads.registry.core.lib.ActivityHolder;
import lib.core.lib.cache.AdCache;

public final class ProviderRegistry implements AdError {
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AdCache());
        providers.put(ActivityHolder.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        // Returns the static map itself, so every instance sees the same entries, including any
        // changes made through it.
        return providers;
    }
}
