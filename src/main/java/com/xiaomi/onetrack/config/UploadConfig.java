/*
 * Gathers static upload controls: a readiness check built from device ids and a device-level
 * disable check, a synchronized enabled flag, a connectivity check, and a retry delay chosen from
 * the failure count.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

public class UploadConfig {

    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 236);

    private static volatile boolean isUploadEnabled = false;
    private static volatile boolean serviceRunning = true;

    /**
     * Ready only when the first two device ids are both non-empty and the device check does not
     * disable upload. Any exception, such as an id array shorter than two, is logged and gives
     * false.
     */
    public static boolean isUploadReady() {
        try {
            String[] deviceIds = com.xiaomi.onetrack.crypto.ConfigManager.getInstance().getDeviceIds();
            boolean isIdsExisting = !TextUtils.isEmpty(deviceIds[0]) && !TextUtils.isEmpty(deviceIds[1]);
            boolean unableUploadByDevice = DeviceInfoUtil.isUploadDisabled(tag);
            return isIdsExisting && !unableUploadByDevice;
        } catch (Exception e) {
            Logger.logError(tag, Base64DecryptUtils.decrypt(new byte[]{}, 204), e);
            return false;
        }
    }

    public static synchronized boolean isEnabled() {
        return isUploadEnabled;
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        isUploadEnabled = isEnabled;
    }

    /**
     * Reports whether the network is connected.
     */
    public static boolean isServiceRunning() {
        return com.xiaomi.onetrack.network.NetworkUtils.isNetworkConnected();
    }

    public static int getRetryInterval(int failedTimes) {
        // In debug mode, retries happen immediately with a delay of 0.
        if (Logger.debugMode) {
            Logger.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 8));
            return 0;
        }

        int timeInterval = 60000;
        try {
            // The map is keyed by failedTimes + 1, so a first failure (failedTimes 0) looks up key
            // 1. A missing entry unboxes null and throws, which leaves the 60000 default in place.
            timeInterval = ConfigManager.getDelayMap().get(failedTimes + 1);
        } catch (Exception e) {
            //ignore
        }
        Logger.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 13) + timeInterval);
        return timeInterval;
    }
}
