/*
 * An empty subclass of the core Logger; all behaviour is inherited.
 */
package app.config.core.sdk.util;

public class Logger extends app.sdk.core.common.util.Logger {
}
