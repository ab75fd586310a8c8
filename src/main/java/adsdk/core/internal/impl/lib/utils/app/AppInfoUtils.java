/*
 * Reads the app's own version name; returns null when the package manager lookup fails.
 */
package adsdk.core.internal.impl.lib.utils.app;

import android.content.Context;

public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
