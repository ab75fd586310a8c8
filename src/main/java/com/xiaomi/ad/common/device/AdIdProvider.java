/*
 * Supplies a device ID by delegating to ReflectiveIdFetcher, and judges availability by whether
 * two properties read through PropertyUtils are set.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.PropertyUtils;

public class AdIdProvider extends IdProvider {

    /**
     * 可用性判断
     * @return True 可用，否则不可用
     */
    public static boolean isAvailable() {
        // Both lookups must return non-empty text; TextUtils.isEmpty treats null and empty alike,
        // so one unset key makes the provider unavailable.
        return !TextUtils.isEmpty(PropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 129)))
            && !TextUtils.isEmpty(PropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 39)));
    }

    /**
     * 获取设备ID
     * @param context 上下文
     * @return ID
     */
    @Override
    public String getDeviceId(Context context) {
        // Returns null whenever reflective setup failed or the call fails, so callers must handle
        // a null ID.
        return ReflectiveIdFetcher.fetchId(context);
    }
}
