package lib.core.ads.registry.core;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of providers by type. */
public interface AdError {
    HashMap<Class, SparseArray<Object>> getProviders();
}
