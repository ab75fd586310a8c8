/*
 * True when the per-placement "interstitial2" setting is 1, which is also its default.
 */
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.manager.PluginManager;

public class InterstitialUtil {
    public static boolean isAdSupported(String posId) {
        return PluginManager.getInstance().getConfig().getInt("interstitial2", posId, 1) == 1;
    }
}
