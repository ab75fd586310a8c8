package app.bus.internal.handler.codec;

/**
 * Inherits its parent logger unchanged; it declares no members.
 */
public class Logger extends app.sdk.core.common.util.Logger {
}
