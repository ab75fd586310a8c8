/*
 * Empty subclass of the shared ThreadPools helper under this package.
 */
package renbezo.lib.common.shared.support.util;

public class HttpClient extends adsdk.core.internal.impl.base.util.ThreadPools {
}
