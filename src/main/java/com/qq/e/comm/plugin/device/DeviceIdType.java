/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver and returns null for a
 * null context.
 */
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

public enum DeviceIdType {
    ANDROIDID;

    public String getId(Context context) {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
