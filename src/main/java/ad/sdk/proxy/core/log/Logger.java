/*
 * Reuses the dispatch package's Logcat helpers here, adding no members.
 */
package ad.sdk.proxy.core.log;

public class Logger extends ad.sdk.dispatch.core.util.Logger {
}
