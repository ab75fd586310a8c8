/*
 * Reports whether this app or the calling process holds ACCESS_WIFI_STATE; a null context counts
 * as not granted.
 */
package com.qq.ads.comm.plugin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    public static boolean hasPermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
