package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.content.pm.PackageManager;

// Whether the device can show web-based ads.
public class CapabilityChecker {
    public static boolean isSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
