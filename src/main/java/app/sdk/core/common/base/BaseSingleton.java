/*
 * Keeps one instance for each subclass in a static map, and creates it with the no-argument
 * constructor the first time that class is asked for.
 */
package app.sdk.core.common.base;

import java.util.HashMap;

public class BaseSingleton {
    private static final HashMap<Class<?>, BaseSingleton> instances = new HashMap<>();

    public BaseSingleton() {
    }

    /** The one instance of the given subclass, made on first use. */
    public static synchronized BaseSingleton getInstance(Class<? extends BaseSingleton> clazz) {
        // The method is synchronized, so two threads asking for the same class at once get the
        // same instance.
        BaseSingleton instance = instances.get(clazz);
        if (instance == null) {
            try {
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A subclass that lacks a usable no-argument constructor, or whose constructor
                // throws, makes the call throw IllegalStateException, and nothing is cached for
                // it.
                throw new IllegalStateException(e);
            }
            instances.put(clazz, instance);
        }
        return instance;
    }
}
