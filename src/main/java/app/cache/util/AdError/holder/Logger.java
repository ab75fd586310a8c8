/*
 * An empty subclass that exposes the base Logger under this package.
 */
package app.cache.util.AdError.holder;

public class Logger extends app.sdk.base.common.util.Logger {
}
