/*
 * Reads integer on/off switches from the SDK URL builder and sends event reports. When its switch
 * (default 1) is nonzero and the event is non-empty, reportEvent initializes the cache manager
 * with a configured string, builds a report URL from the event and sends it as a GET.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;
import com.tencent.ams.cache.AdCacheManager;

public class ReportUtils2 {
    public static void reportEvent(String event) {
        if (SdkContext.getInstance().getUrlBuilder().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 242), 1) != 0 && !TextUtils.isEmpty(event)) {
            AdCacheManager.getInstance().init(SdkContext.getInstance().getContext(), SdkContext.getInstance().getUrlBuilder().getString(Base64DecryptUtils.decrypt(new byte[]{}, 63)));
            String url = AdCacheManager.getInstance().buildReport(event);
            HttpGetUtil.sendGet(url);
        }
    }

    /**
     * Each of the three switch getters reads with default 0, so an absent setting counts as off.
     */
    public static boolean isThirdSwitchOff() {
        AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
        return urlBuilder.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 36), 0) == 0;
    }

    public static boolean isFirstSwitchOff() {
        AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
        return urlBuilder.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 143), 0) == 0;
    }

    public static boolean isSecondSwitchOff() {
        AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
        return urlBuilder.getInt(HexDecryptUtils.decrypt(new byte[]{}, 165), 0) == 0;
    }

}
