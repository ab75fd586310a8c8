/*
 * Static readers of device identifiers and build facts. Each reads Build fields or queries a
 * system service through the given or stored context.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.oaid.helpers.DefaultOaidHelper;

public class DeviceUtil {
    public static String getDeviceId() {
        Context context = AppContextHolder.getContext();
        // Empty before AppContextHolder.init; otherwise the Settings.Secure ANDROID_ID string.
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getImei(Context context) {
        try {
            // Without phone-state permission this throws SecurityException, which is returned as
            // empty; a null id is also mapped to empty.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOaid(Context context) {
        return new DefaultOaidHelper().getOaid(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRecommendId(Context context) {
        // Digest of getDeviceId; the context argument is not read.
        return DigestUtils.formattedDigest(getDeviceId());
    }

    public static String getSerial() {
        return Build.UNKNOWN;
    }
}
