/*
 * Inherits its parent logger unchanged; it declares no members.
 */
package app.cache.core.base.util;

public class Logger extends app.sdk.base.common.util.Logger {
}
