package com.qq.e.comm.plugin.ad;

// A placement's request info: position, ad type id, how it reports and whether the feature is supported.
public class AdInfo {
    private final String posId;
    private final int adType;
    private final int reportType;
    private final boolean supported;

    public AdInfo(String posId, int adType, int reportType, boolean supported) {
        this.posId = posId;
        this.adType = adType;
        this.reportType = reportType;
        this.supported = supported;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public int getReportType() {
        return reportType;
    }

    public boolean isSupported() {
        return supported;
    }
}
