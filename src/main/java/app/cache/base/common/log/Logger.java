package app.cache.base.common.log;

/**
 * Inherits its parent logger unchanged; it declares no members.
 */
public class Logger extends app.sdk.base.common.util.Logger {
}
