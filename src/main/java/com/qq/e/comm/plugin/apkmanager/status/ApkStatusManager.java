/*
 * Singleton that turns AppInstallChecker's answer into an int; a null context or an empty package
 * name is reported as 0.
 */
package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.AppInstallChecker;

// An app's status: 1 installed, 0 not.
public class ApkStatusManager {
    public static final int STATUS_INSTALLED = 1;
    private static final ApkStatusManager instance = new ApkStatusManager();

    public static ApkStatusManager getInstance() {
        return instance;
    }

    public int getStatus(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName) ? STATUS_INSTALLED : 0;
    }
}
