/*
 * Singleton that returns ApkStatusManager's status for a package, using PluginManager's
 * application context, so 1 means installed and 0 means not installed.
 */
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.manager.PluginManager;

public class ApkManager {
    private static final ApkManager instance = new ApkManager();

    public static ApkManager getInstance() {
        return instance;
    }

    public int getStatus(String packageName) {
        return ApkStatusManager.getInstance().getStatus(PluginManager.getInstance().getAppContext(), packageName);
    }
}
