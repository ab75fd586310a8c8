/*
 * This singleton gives the current time, the active network's type name, and an enabled flag that
 * init sets from the automatic-time system setting.
 */
package app.cache.util.AdError.holder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Date;

import app.sdk.base.runtime.manager.ResultCallback;

/** The device's clock and network state for event stamps. */
public class DeviceClock {
    private static final DeviceClock instance = new DeviceClock();
    /**
     * volatile lets other threads see the value init wrote.
     */
    public volatile boolean enabled;

    public static DeviceClock getInstance() {
        return instance;
    }

    // Whether the clock is set from the network.
    public void init() {
        Context context = ResultCallback.getInstance().getAppContext();
        // A null context, or any AUTO_TIME value other than 1, leaves enabled false.
        enabled = context != null && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public Date getDate() {
        return new Date();
    }

    public String getNetworkType() {
        Context context = ResultCallback.getInstance().getAppContext();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns an empty string when there is no context or no active network, or when the
        // network is not connected; otherwise it returns the type name, such as WIFI or MOBILE.
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }
}
