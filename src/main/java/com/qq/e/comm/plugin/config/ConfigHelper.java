/*
 * Reads the "config" string, defaulting to empty, and the "config_enabled" int from the plug-in
 * settings; the flag is true only when the stored value is 1.
 */
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.manager.PluginManager;

public class ConfigHelper {
    public static final String KEY_CONFIG = "config";

    public static String getConfig() {
        return PluginManager.getInstance().getConfig().getString(KEY_CONFIG, "");
    }

    public static boolean isEnabled(boolean defValue) {
        return PluginManager.getInstance().getConfig().getInt(KEY_CONFIG + "_enabled", defValue ? 1 : 0) == 1;
    }
}
