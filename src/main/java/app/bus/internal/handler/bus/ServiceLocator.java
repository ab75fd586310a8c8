/*
 * Looks up implementations by type across three registries, which are fetched once when the
 * instance is built and searched in list order.
 */
package app.bus.internal.handler.bus;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Reads the app's registries and hands back the implementation registered for a type. */
public class ServiceLocator extends app.bus.internal.handler.base.AdError {
    private final List<HashMap<Class, SparseArray<Object>>> registries = Arrays.asList(
            new com.sdk.registry.ProviderRegistry().getRegistry(),
            new com.mimenix.ServiceRegistry().getProviders(),
            new com.soldelia.ProviderRegistry().getProviders());

    public static ServiceLocator getInstance() {
        return (ServiceLocator) getInstance(ServiceLocator.class);
    }

    public <T> T get(Class<T> type) {
        for (HashMap<Class, SparseArray<Object>> registry : registries) {
            SparseArray<Object> implementations = registry.get(type);
            // The first registry with a non-empty entry wins. Within it, valueAt(0) is the value
            // with the lowest int key, since SparseArray keeps its keys sorted. type.cast throws
            // ClassCastException when the stored object is of another type.
            if (implementations != null && implementations.size() > 0) {
                return type.cast(implementations.valueAt(0));
            }
        }
        // Reached when no registry has an implementation for the type.
        return null;
    }
}
