/*
 * Small context helpers: dp-to-pixel conversion, the app's version code and its installer package.
 */
package adsdk.core.internal.impl.lib.utils;

import android.content.Context;

import adsdk.utils.dimen.DimenUtils;

public class AdError {

    public static int dpToPx(Context context, float dp) {
        return DimenUtils.toPx(context, dp);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // -1 means the package info could not be read.
            return -1;
        }
    }

    // the store the app was installed from
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            // Null when the lookup fails; the installer itself can also be null when unknown.
            return null;
        }
    }
}
