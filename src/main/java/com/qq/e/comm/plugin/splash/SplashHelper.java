/*
 * True only for a non-null ad whose numeric type equals the splash type's id.
 */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.ad.AdType;

public class SplashHelper {
    public static boolean isSplashAd(AdInfo adInfo) {
        return adInfo != null && adInfo.getAdType() == AdType.SPLASH.getId();
    }
}
