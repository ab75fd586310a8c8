/*
 * Pairs a placement id with its AdType enum value; both are set once in the constructor and may be
 * null.
 */
package com.qq.e.comm.plugin.ad;

public class PlacementConfig {
    private final String posId;
    private final AdType adType;

    public PlacementConfig(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}
