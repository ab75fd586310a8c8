package app.core.service.api.spi;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of service implementations by interface. */
public interface AdError {
    HashMap<Class, SparseArray<Object>> getProviders();
}
