/*
 * Builds a JSON string of the device's Android ID, model, brand and SDK level, reading the ID with
 * PluginManager's application context.
 */
package com.qq.ads.comm.plugin.util;

import android.os.Build;

import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.manager.PluginManager;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Returns null while PluginManager holds no context yet, because DeviceIdType checks for a
     * null context.
     */
    public static String getDeviceId() {
        return DeviceIdType.ANDROIDID.getId(PluginManager.getInstance().getAppContext());
    }

    public static String getDeviceInfo() {
        return new JsonWrapper().put("id", getDeviceId()).put("model", Build.MODEL)
                .put("brand", Build.BRAND).put("sdk", Build.VERSION.SDK_INT).toString();
    }
}
