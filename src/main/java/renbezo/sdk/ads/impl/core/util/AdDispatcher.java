/*
 * Empty subclass of the shared platform AdUtils helper.
 */
package renbezo.sdk.ads.impl.core.util;

public class AdDispatcher extends adsdk.platform.core.base.common.util.AdUtils {
}
