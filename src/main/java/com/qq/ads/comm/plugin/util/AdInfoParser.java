/*
 * Turns an ad's extension JSON into an AdDownloadInfo, with helpers that classify the ad by
 * integer type fields. parseAdInfo first fills an AppInfo via parseAppInfo when a nested app
 * object exists. It then picks one of two layouts: isSpecialType selects flat fields on the
 * download object, otherwise isAppType selects fields spread over a nested app object and its
 * tracker objects. getDownloadUrl repeats the same branch choice to pull out only the URL, and
 * isAppType rests on isApkType and isTargetType.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdDownloadInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;

/**
 * 广告信息解析器，统一广告信息解析流程。
 */
public class AdInfoParser {

    /**
     * Missing keys leave the org.json opt defaults: empty strings, 0 for numbers and NaN for
     * doubles, unless a fallback is passed. If ext has no download object, an empty AdDownloadInfo
     * is returned; ext itself must be non-null.
     */
    public static AdDownloadInfo parseAdInfo(JSONObject ext) {
        AdDownloadInfo adDownloadInfo = new AdDownloadInfo();
        // download 信息
        JSONObject downloadInfo = ext.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 43));
        if (downloadInfo != null) {
            JSONObject appJson = downloadInfo.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 129));
            if (appJson != null) {
                AppInfo appInfo = parseAppInfo(appJson);
                adDownloadInfo.setAppInfo(appInfo);
            }
        }
        // The special check runs first, so when both type tests pass the flat layout wins. Missing
        // version and download count fall back to 5 and 100000 here.
        if (isSpecialType(ext) && downloadInfo != null) {
            adDownloadInfo.setDownloadUrl(downloadInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 16)));
            adDownloadInfo.setVersionCode(downloadInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 60), 5));
            adDownloadInfo.setDownloadCount(downloadInfo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 189), 100000));
            adDownloadInfo.setRating(downloadInfo.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 177)));
            adDownloadInfo.setPackageName(downloadInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 8)));
            adDownloadInfo.setAppName(downloadInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 9)));
            adDownloadInfo.setIconUrl(downloadInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 201)));
            adDownloadInfo.setFileSize(downloadInfo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 74)));
            // The status lookup uses the package name set just above, so that setter must stay
            // before it.
            adDownloadInfo.setApkStatus(ApkManager.getInstance().getStatus(adDownloadInfo.getPackageName()));
        } else if (isAppType(ext) && downloadInfo != null) {
            JSONObject app = downloadInfo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 159));
            if (app != null) {
                // App 信息
                JSONObject appDownload = app.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 121));
                // The URL comes from a nested download object when present, else from a field on
                // the app object itself.
                if (appDownload != null) {
                    adDownloadInfo.setDownloadUrl(appDownload.optString(Base64DecryptUtils.decrypt(new byte[]{}, 14)));
                } else {
                    adDownloadInfo.setDownloadUrl(app.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103)));
                }
                adDownloadInfo.setVersionCode(downloadInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 152)));
                adDownloadInfo.setRating(downloadInfo.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 226)));
                adDownloadInfo.setPackageName(downloadInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 166)));
                adDownloadInfo.setIconUrl(downloadInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 226)));
                adDownloadInfo.setFileSize(downloadInfo.optLong(HexDecryptUtils.decrypt(new byte[]{}, 8)));
                adDownloadInfo.setApkStatus(ApkManager.getInstance().getStatus(adDownloadInfo.getPackageName()));
                // Download count and app name: with a tracker holding an inner tracker object,
                // both come from that inner object. With a tracker but no inner object, only the
                // count is read, from the download object, and the app name stays unset. Without a
                // tracker, both come from the download object.
                JSONObject ad_tracker = app.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 112));
                if (ad_tracker != null) {
                    JSONObject app_tracker = ad_tracker.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                    if (app_tracker == null) {
                        adDownloadInfo.setDownloadCount(downloadInfo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 219)));
                    } else {
                        adDownloadInfo.setDownloadCount(app_tracker.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 31)));
                        adDownloadInfo.setAppName(app_tracker.optString(Base64DecryptUtils.decrypt(new byte[]{}, 160)));
                    }
                } else {
                    adDownloadInfo.setDownloadCount(downloadInfo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 30)));
                    adDownloadInfo.setAppName(downloadInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 41)));
                }
            }
        }
        return adDownloadInfo;
    }


    /**
     * 广告应用信息解析
     */
    public static AppInfo parseAppInfo(JSONObject app) {
        AppInfo appInfo = new AppInfo();
        appInfo.setName(app.optString(Base64DecryptUtils.decrypt(new byte[]{}, 33)));
        appInfo.setPackageName(app.optString(Base64DecryptUtils.decrypt(new byte[]{}, 134)));
        appInfo.setSize(app.optLong(HexDecryptUtils.decrypt(new byte[]{}, 96)));
        appInfo.setIconUrl(app.optString(Base64DecryptUtils.decrypt(new byte[]{}, 39)));
        appInfo.setVersion(app.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103)));
        appInfo.setDescription(app.optString(HexDecryptUtils.decrypt(new byte[]{}, 255)));
        return appInfo;
    }


    /**
     * True only for 19 and 12; isAppType uses it to reject these types when its flag is set.
     */
    public static boolean isApkType(int type) {
        return (type == 19 || type == 12);
    }


    public static boolean isTargetType(int type) {
        return (type == 19 || type == 12 || type == 5 || type == 38);
    }


    /**
     * Returns null when json is null, when neither type test passes, or when the app branch lacks
     * its app object; otherwise a missing URL key yields an empty string.
     */
    public static String getDownloadUrl(JSONObject json) {
        String url = null;
        if (json != null) {
            JSONObject downloadInfo = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 33));
            if (isSpecialType(json)
                    && downloadInfo != null) {
                url = downloadInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 187));
            } else if (isAppType(json)
                    && downloadInfo != null) {
                JSONObject app = downloadInfo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 224));
                if (app != null) {
                    JSONObject appDownload = app.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 222));
                    if (appDownload != null) {
                        url = appDownload.optString(HexDecryptUtils.decrypt(new byte[]{}, 75));
                    } else {
                        url = app.optString(HexDecryptUtils.decrypt(new byte[]{}, 36));
                    }
                }
            }
        }
        return url;
    }

    /**
     * Both fields read as 0 when absent, and 0 is no target type, so such JSON gives false.
     * Examples: flag 1 with type 12 gives false; flag 0 with type 12 gives true; flag 1 with type
     * 5 gives true, since the flag excludes only 19 and 12.
     */
    public static boolean isAppType(JSONObject ext) {
        if (ext == null) {
            return false;
        }
        boolean isWL = ext.optInt(HexDecryptUtils.decrypt(new byte[]{}, 100)) == 1;
        int adnProdId = ext.optInt(HexDecryptUtils.decrypt(new byte[]{}, 1));
        return (isWL && isApkType(adnProdId)) ? false : isTargetType(adnProdId);
    }

    /**
     * True only when the type field equals 38; a null ext or a missing field gives false.
     */
    public static boolean isSpecialType(JSONObject ext) {
        if (ext == null) {
            return false;
        }
        return ext.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 48)) == 38;
    }

}
