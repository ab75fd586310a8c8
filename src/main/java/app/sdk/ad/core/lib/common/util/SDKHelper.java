/*
 * Returns this package's long version code, or -1 when the lookup throws an Exception.
 */
package app.sdk.ad.core.lib.common.util;

import android.content.Context;

public class SDKHelper {
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return -1;
        }
    }
}
