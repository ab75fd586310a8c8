/*
 * Serves a static registry mapping AdDispatcher.class to a SparseArray whose slot 0 holds a
 * DefaultAdDispatcher, filled once at class load.
 */
package com.sdk.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.cache.base.common.registry.RegistryProvider;
import app.cache.base.common.registry.ads.AdDispatcher;
import impl.ads.dispatch.core.DefaultAdDispatcher;

public final class ProviderRegistry implements RegistryProvider {

    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new DefaultAdDispatcher());
        registry.put(AdDispatcher.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        // Returns the shared static map itself, so changes by any caller show up in every later
        // call.
        return registry;
    }
}
