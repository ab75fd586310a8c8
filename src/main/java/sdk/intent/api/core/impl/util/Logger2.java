/*
 * Makes the Logger2 it extends available in this package, adding no members.
 */
package sdk.intent.api.core.impl.util;

public class Logger2 extends adsdk.core.lib.common.base.util.Logger2 {
}
