/*
 * Makes the Logger it extends available in this package, adding no members.
 */
package sdk.core.service.manager.log;

public class Logger extends app.sdk.core.common.util.Logger {
}
