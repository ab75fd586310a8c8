/*
 * Checks the active network for a connected Wi-Fi link; a missing connectivity service or no
 * active network gives false.
 */
package adsdk.base.core.lib.impl.common.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtils {
    // A trial download runs only on Wi-Fi
    public static boolean isAllowed(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Mobile data, Ethernet, or a network that is still connecting all return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
