/*
 * Makes the Logger2 it extends available in this package, adding no members.
 */
package sdk.internal.core.base.common.util;

public class Logger2 extends adsdk.core.base.common.internal.utils.Logger2 {
}
