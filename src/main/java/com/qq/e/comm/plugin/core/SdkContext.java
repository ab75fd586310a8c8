/*
 * Singleton facade over PluginManager. The context and both settings getters read the manager's
 * current state on every call, and getSettings and getConfigManager return the same AdUrlBuilder
 * object. The inner DeviceInfo, created once, reads the network state through that context.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

import java.util.Locale;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    /**
     * An instance of the non-static inner class, which is how it reaches getContext through this
     * singleton.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return PluginManager.getInstance().getAppContext();
    }

    public AdUrlBuilder getSettings() {
        return PluginManager.getInstance().getConfig();
    }

    public AdUrlBuilder getConfigManager() {
        return PluginManager.getInstance().getConfig();
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public class DeviceInfo {
        // The active network's type name (e.g. wifi, mobile), or null when offline.
        public String getConnectionType() {
            Context context = getContext();
            // Each step tolerates null: with no context, no ConnectivityManager or no active
            // network the method returns null instead of throwing.
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is not connected also gives null. Locale.ROOT keeps the lowercased
            // name the same on every device locale; a Turkish locale, for instance, would
            // otherwise change the letter I.
            return info == null || !info.isConnected() || info.getTypeName() == null ? null
                    : info.getTypeName().toLowerCase(Locale.ROOT);
        }
    }
}
