/*
 * Keeps one shared instance per AdError subclass in a static map, which getInstance fills on first
 * request through reflection.
 */
package app.bus.internal.handler.base;

import java.util.HashMap;
import java.util.Map;

public abstract class AdError {

    /**
     * Synchronized on the class, so two threads asking for the same cls cannot both create it.
     */
    public static synchronized <E extends AdError> AdError getInstance(Class<E> cls) {
        AdError instance;
        if (InstanceHolder.getInstances().containsKey(cls)) {
            return (AdError) InstanceHolder.getInstances().get(cls);
        }
        instance = null;
        // cls needs an accessible no-arg constructor. If creation fails, the trace is printed,
        // null is returned and nothing is cached, so a later call tries again.
        try {
            instance = cls.newInstance();
            InstanceHolder.getInstances().put(cls, instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static final class InstanceHolder {
        public static Map<Class<? extends AdError>, AdError> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }
}
