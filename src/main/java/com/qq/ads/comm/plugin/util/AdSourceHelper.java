/*
 * Reads the int setting for key and placement from the plug-in config; only the value 1, which is
 * also the default, counts as true.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.manager.PluginManager;

public class AdSourceHelper {
    public static boolean isSingleCount(String key, String posId) {
        return PluginManager.getInstance().getConfig().getInt(key, posId, 1) == 1;
    }
}
