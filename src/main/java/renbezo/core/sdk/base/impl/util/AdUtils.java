/*
 * Empty subclass that exposes the shared AdUtils helpers under this package.
 */
package renbezo.core.sdk.base.impl.util;

public class AdUtils extends adsdk.core.common.shared.internal.util.AdUtils {
}
