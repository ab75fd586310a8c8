/*
 * Maps each service interface to a SparseArray of implementations keyed by an int slot; a static
 * initializer fills it once when the class loads, and getProviders hands out that same shared map.
 */
package com.mimenix;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.delegate.DelegateServiceImpl;
import app.core.service.api.spi.AdError;
import app.core.service.api.spi.net.HttpClient;

public final class ServiceRegistry implements AdError {

    /**
     * Public and mutable, so any caller can add or replace entries, and every later lookup sees
     * the change.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();


    static {
        // 注册接口实现
        SparseArray<Object> delegateServices = new SparseArray<>();
        // Slot 0 holds the only HttpClient implementation registered here.
        delegateServices.put(0, new DelegateServiceImpl());
        providers.put(HttpClient.class, delegateServices);
    }


    /**
     * 获取服务提供者
     * @return HashMap
     */
    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
