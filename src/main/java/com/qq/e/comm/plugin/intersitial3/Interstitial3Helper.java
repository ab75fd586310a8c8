/*
 * True when the per-placement "interstitial3" setting is 1, which is also its default.
 */
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.manager.PluginManager;

public class Interstitial3Helper {
    public static boolean isSupported(String posId) {
        return PluginManager.getInstance().getConfig().getInt("interstitial3", posId, 1) == 1;
    }
}
