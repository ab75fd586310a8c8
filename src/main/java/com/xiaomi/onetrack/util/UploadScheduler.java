package com.xiaomi.onetrack.util;

import android.os.Build;

/** Whether the system itself serves the advertising id (the vendor's own devices). */
public class UploadScheduler {
    public static boolean isEnabled() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
