package app.cache.base.common.registry;

/** A registry of implementations by type: the same shape as the bus registry. */
public interface RegistryProvider extends app.bus.internal.handler.bus.AdError {
}
