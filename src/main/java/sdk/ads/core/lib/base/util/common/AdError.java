/*
 * Passes the main-thread check to the shared device AdError helper.
 */
package sdk.ads.core.lib.base.util.common;

public class AdError {
    public static boolean isMainThread() {
        return adsdk.core.base.common.internal.utils.device.AdError.isMainThread();
    }
}
