/*
 * Static readers of device, locale, app and OneTrack state. Build and locale values are read
 * directly, app values through the stored application context, and the switches through OneTrack's
 * static flags. getAppVersion, getDeviceId and getNetworkType depend on AppContextHolder.init
 * having run.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.network.NetworkUtils;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtil {
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSdkVersion() {
        return AppContextHolder.getSdkVersion();
    }

    public static String getAppVersion() {
        try {
            // Any failure, including a null context before init or an unknown package, yields an
            // empty string instead of an exception.
            Context context = AppContextHolder.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCpuAbi() {
        // First entry of the supported ABI list; empty when the list is empty.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(AppContextHolder.getContext()).toString();
    }

    public static boolean hasRegionInfo() {
        return false;
    }

    public static boolean isInternational() {
        OneTrack oneTrack = OneTrack.getInstance();
        // False both before createInstance and when the configuration is not international.
        return oneTrack != null && oneTrack.getConfiguration().isInternational();
    }

    public static boolean isEnabled() {
        return OneTrack.isTestMode();
    }

    // The switches that keep OneTrack off the network: disabled, or network access not granted.
    public static boolean isDisabled(String tag) {
        return OneTrack.isDisable() || !OneTrack.isAccessNetworkEnable();
    }

    /**
     * isBlocked, isUploadDisabled and shouldSkip all reduce to isDisabled and ignore the tag. With
     * the default switches (not disabled, network access off), each returns true until
     * OneTrack.setAccessNetworkEnable(true) is called.
     */
    public static boolean isBlocked(String tag) {
        return isDisabled(tag);
    }

    public static boolean isUploadDisabled(String tag) {
        return isDisabled(tag);
    }

    public static boolean shouldSkip(String tag) {
        return isDisabled(tag);
    }

    public static boolean matches(String value) {
        // True only in test mode and when value equals Build.MODEL exactly, including case.
        return OneTrack.isTestMode() && Build.MODEL.equals(value);
    }
}
