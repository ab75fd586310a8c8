/*
 * True when the per-placement "native_express" setting is 1, which is also its default.
 */
package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.manager.PluginManager;

public class NativeExpressUtil {
    public static boolean isNativeExpressAd(String posId) {
        return PluginManager.getInstance().getConfig().getInt("native_express", posId, 1) == 1;
    }
}
