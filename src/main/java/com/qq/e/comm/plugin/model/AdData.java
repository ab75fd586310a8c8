/*
 * A mutable record of a served ad whose public fields callers fill in directly, with getters that
 * read them. A few getters derive answers: hasTimestamp, isVideoAd and isAppAd test whether values
 * are set, and getType wraps the int ad type in a new type-package AdType on each call.
 */
package com.qq.e.comm.plugin.model;

import android.text.TextUtils;

import com.qq.e.comm.plugin.ad.AdType;

// A served ad as the plug-in keeps it.
public class AdData {
    public String posId;
    public int adType;
    public int productType;
    public int actionType;
    public String styleKey;
    public AdInfo adInfo;
    public AppInfo appInfo;
    public AdSpec spec;
    /**
     * Created with the object, so getPlacementId does not hit null unless a caller sets placement
     * to null.
     */
    public Placement placement = new Placement();
    public int expireMinutes;
    public long timestamp;
    public String reportUrl;
    public boolean reportEnabled;
    public String winNoticeUrl;
    public String lossNoticeUrl;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public boolean directInstall;

    public static class Placement {
        public String id;
        /**
         * This is the enum from the ad package, while getType builds the class of the same name
         * from the type package.
         */
        public AdType adType;
    }

    public String getPosId() { return posId; }
    public String getPlacementId() { return placement.id; }
    public Placement getPlacement() { return placement; }
    public int getAdType() { return adType; }
    public com.qq.e.comm.plugin.type.AdType getType() { return new com.qq.e.comm.plugin.type.AdType(adType); }
    public int getProductType() { return productType; }
    public int getActionType() { return actionType; }
    public String getStyleKey() { return styleKey; }
    public AdInfo getAdInfo() { return adInfo; }
    public AppInfo getAppInfo() { return appInfo; }
    public AdSpec getSpec() { return spec; }
    public int getExpireMinutes() { return expireMinutes; }
    public long getTimestamp() { return timestamp; }
    /**
     * A timestamp of 0 or less counts as unset.
     */
    public boolean hasTimestamp() { return timestamp > 0; }
    public String getReportUrl() { return reportUrl; }
    public boolean isReportEnabled() { return reportEnabled; }
    public String getWinNoticeUrl() { return winNoticeUrl; }
    public String getLossNoticeUrl() { return lossNoticeUrl; }
    /**
     * A null or empty videoUrl means not a video; width and height are not checked.
     */
    public boolean isVideoAd() { return !TextUtils.isEmpty(videoUrl); }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    /**
     * Needs both appInfo and a non-empty package name from it, so an AppInfo with no package is
     * not an app ad.
     */
    public boolean isAppAd() { return appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName()); }
    public boolean isDirectInstall() { return directInstall; }
}
