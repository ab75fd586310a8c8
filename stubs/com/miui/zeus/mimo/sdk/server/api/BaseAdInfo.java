/*
 * Stand-in for the MiMo ad SDK's ad record (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo, outside code):
 * a plain holder of the ad's fields; the stand-in loaders fill it from the request.
 */
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.text.SpannableString;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseAdInfo {
    public static class Parameters {
        public String installCacheTime;
        public String popExposedIntervalTime;
        public String popExposedTime;
        public String popScene;
        public String popStyle;
    }

    public long id;
    public String upId;
    public String templateType;
    public String title;
    public String summary;
    public String brand;
    public String adMark;
    public String buttonName;
    public String bannerText;
    public String actionUrl;
    public String deeplink;
    public String packageName;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public String templateAppName;
    public String iconUrl;
    public String assetImageUrl;
    public String videoUrl;
    public String h5Template;
    public String adPassBack;
    public String validationInfo;
    public String downloadStartActivityClassName;
    public int skipMode;
    public boolean videoAd;
    public boolean useAppElements;
    public boolean useMsaDiskLruCache;
    public boolean rewardAutoSkip;
    public List<String> appScreenshotUrls = new ArrayList<>();
    public List<String> viewMonitorUrls = new ArrayList<>();
    public List<String> clickMonitorUrls = new ArrayList<>();
    public List<String> playMonitorUrls = new ArrayList<>();
    public List<String> stopMonitorUrls = new ArrayList<>();
    public List<String> finishMonitorUrls = new ArrayList<>();
    public Parameters parameters = new Parameters();
    public transient JSONArray dspWeight;
    private transient Activity launchActivity;
    private String iconLocalPath;
    private String imgLocalPath;
    private String videoLocalPath;
    private Map<String, String> appScreenshotsLocalPath;
    private long refreshInterval;
    private int circulationMaxTime;
    private long downloadStartTime;

    public static int getSkipMode(BaseAdInfo info, int limit) {
        return info == null ? 0 : info.skipMode;
    }

    public BaseAdInfo cloneByJson() {
        BaseAdInfo copy = GsonHolder.b().fromJson(GsonHolder.b().toJson(this), BaseAdInfo.class);
        copy.launchActivity = launchActivity;
        copy.dspWeight = dspWeight;
        return copy;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark == null ? null : new SpannableString(adMark); }
    public String getButtonName() { return buttonName; }
    public String getBannerText() { return bannerText; }
    public String getActionUrl() { return actionUrl; }
    public String getDeeplink() { return deeplink; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getTemplateAppName() { return templateAppName; }
    public String getIconUrl() { return iconUrl; }
    public String getAssetImageUrl() { return assetImageUrl; }
    public String getFirstAssetUrl() { return assetImageUrl != null ? assetImageUrl : videoUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getH5Template() { return h5Template; }
    public String getAdPassBack() { return adPassBack; }
    public String getValidationInfo() { return validationInfo; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public JSONArray getDspWeight() { return dspWeight; }
    public Parameters getParameters() { return parameters; }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public boolean isVideoAd() { return videoAd; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }

    public boolean isShowSkipButton(long position, long duration, long skipSeconds, boolean force) {
        return force || position >= skipSeconds * 1000L;
    }

    public boolean isShowSkipButton(long position, long duration, long skipSeconds, long maxSeconds, boolean force) {
        return force || position >= skipSeconds * 1000L || duration <= maxSeconds * 1000L;
    }

    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int max) { circulationMaxTime = max; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
    public void setLaunchActivity(Activity activity) { launchActivity = activity; }
    public Activity getLaunchActivity() { return launchActivity; }
}
