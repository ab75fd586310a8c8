package app.cache.core.base.ad;

/**
 * Abstract subtype of the bus base class that adds no members.
 */
public abstract class AdError extends app.bus.internal.handler.base.AdError {
}
