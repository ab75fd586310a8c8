package com.qq.e.comm.plugin.apkmanager.util;

import android.content.Context;

public class ApkManagerHelper {
    public static boolean isInstalled(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName);
    }
}
