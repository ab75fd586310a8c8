/*
 * One shared access point to the plug-in's app context, settings, channel and network state.
 * Context and settings are fetched from PluginManager on every call rather than cached, so they
 * follow whatever PluginManager holds at that moment.
 */
package com.qq.e.comm.plugin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private final Environment environment = new Environment();
    private final NetworkState networkState = new NetworkState();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return PluginManager.getInstance().getAppContext();
    }

    /**
     * This getter and the next three all return PluginManager's getConfig() result, so they are
     * interchangeable.
     */
    public AdUrlBuilder getSettings() {
        return PluginManager.getInstance().getConfig();
    }

    public AdUrlBuilder getConfig() {
        return PluginManager.getInstance().getConfig();
    }

    public AdUrlBuilder getUrlBuilder() {
        return PluginManager.getInstance().getConfig();
    }

    public AdUrlBuilder getAdUrlBuilder() {
        return PluginManager.getInstance().getConfig();
    }

    public Environment getEnvironment() {
        return environment;
    }

    public NetworkState getNetworkState() {
        return networkState;
    }

    public static class Environment {
        /**
         * volatile, so a channel set on one thread is seen by readers on other threads without
         * locking.
         */
        private volatile String channel;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * An inner class rather than a static one, so getType can call the enclosing instance's
     * getContext.
     */
    public class NetworkState {
        // ConnectivityManager type of the active network, -1 when offline.
        public int getType() {
            Context context = getContext();
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // The result is also -1 when there is no context or no ConnectivityManager. Otherwise
            // it is the platform type constant, such as ConnectivityManager.TYPE_WIFI. It is
            // queried afresh on every call.
            return info == null || !info.isConnected() ? -1 : info.getType();
        }
    }
}
