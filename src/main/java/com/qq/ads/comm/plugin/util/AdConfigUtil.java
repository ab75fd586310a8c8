/*
 * Looks up an integer ad config value for one placement, using a config key chosen by ad type and
 * 50 as the fallback.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.sdk.SdkContext;

public class AdConfigUtil {
    public static int getConfigByAdType(AdType adType, String posId) {
        String key;
        // Each ad family shares one key: banner types, interstitial types, and express or native
        // types; any other type skips the lookup and gets 50 directly.
        switch (adType) {
            case UNIFIED_BANNER:
            case Banner2:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 90);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                key = HexDecryptUtils.decrypt(new byte[]{}, 42);
                break;
            case EXPRESS2:
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 39);
                break;
            default:
                return 50;
        }
        // posId goes to the config lookup with the key, and 50 is the default when no value is
        // found.
        return SdkContext.getInstance().getConfig().getInt(key, posId, 50);
    }
}
