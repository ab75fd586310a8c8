/*
 * Keeps one lazily built instance of each manager class, found by its Class in a static map.
 */
package ad.sdk.core.event;

import java.util.HashMap;
import java.util.Map;

public class AdInfo {
    /** Base of the event managers: one instance per manager class. */
    public static class BaseManager {
        private static final Map<Class<?>, BaseManager> INSTANCES = new HashMap<>();

        public static synchronized BaseManager getInstance(Class<? extends BaseManager> type) {
            BaseManager manager = INSTANCES.get(type);
            if (manager == null) {
                try {
                    // The class needs a no-arg constructor; otherwise the reflective error is
                    // rethrown as IllegalStateException and nothing is cached.
                    manager = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                INSTANCES.put(type, manager);
            }
            return manager;
        }
    }
}
