/*
 * Ad formats, each with a fixed numeric id from 1 to 12 in declaration order; getId, getCode and
 * the public typeId field all give the same number.
 */
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), UNIFIED_BANNER(2), Banner2(3), UNIFIED_INTERSTITIAL(4), INTERSTITIAL3(5),
    UNIFIED_INTERSTITIAL_FULLSCREEN(6), INTERSTITIAL3_FULL(7), NATIVEEXPRESSAD(8), EXPRESS2(9),
    NATIVEUNIFIEDAD(10), REWARDVIDEOAD(11), REWARDVIDEOAD2(12);

    public final int typeId;

    AdType(int typeId) {
        this.typeId = typeId;
    }

    public int getId() {
        return typeId;
    }

    public int getCode() {
        return typeId;
    }
}
