/*
 * Empty subclass of the shared Logger2 helper.
 */
package sdk.ads.core.lib.base.util;

public class Logger2 extends app.sdk.core.common.base.util.Logger2 {
}
