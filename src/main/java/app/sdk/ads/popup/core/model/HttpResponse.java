/*
 * Holds one ad entry copied from a BaseAdInfo and its Parameters by fromAdInfo, together with the
 * time the caller made the request. The pop timing, install cache and scene values are stored as
 * raw strings and only parsed when their converting getters are called. A missing, non-numeric or
 * non-positive value is logged or skipped and replaced by a default, so callers always get a
 * usable number.
 */
package app.sdk.ads.popup.core.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.ads.popup.core.util.Logger2;
import app.sdk.ads.popup.core.util.TimeConstants;

public class HttpResponse {
    public String brand;
    public String deeplink;
    public String iconUrl;
    public String packageName;
    public String validationInfo;
    public String upId;
    public String downloadStartActivityClassName;
    public String popStyle;
    /**
     * These timing fields hold unparsed text; setters accept any string, and the Millis getters
     * parse it again on every call.
     */
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popScene;

    public long id;
    /**
     * Supplied by the caller of fromAdInfo rather than read from the ad info.
     */
    public long requestTime;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Parses popExposedTime and multiplies it by TimeConstants.TIME_UNIT_MILLIS, so "3" gives 3
     * units; otherwise it returns 5 units.
     */
    public long getPopExposedTimeMillis() {
        long popExposedTimeSec = -1;
        if (!TextUtils.isEmpty(popExposedTime)) {
            try {
                popExposedTimeSec = Long.parseLong(popExposedTime);
                popExposedTimeSec = TimeConstants.TIME_UNIT_MILLIS * popExposedTimeSec;
            } catch (Exception e) {
                // Only parseLong can throw here, so after a failure the value is still -1 and the
                // positive check below rejects it.
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 0xf8), e.getMessage());
            }
            // "0", negative numbers and failed parses all end here at the default instead of
            // returning a non-positive duration.
            if (popExposedTimeSec > 0) {
                return popExposedTimeSec;
            }
        }
        return TimeConstants.TIME_UNIT_MILLIS * 5;
    }

    /**
     * Same scheme as getPopExposedTimeMillis, but the fallback is 15 units, so "" or "abc" gives
     * 15 * TIME_UNIT_MILLIS and "4" gives 4 units.
     */
    public long getPopExposedIntervalTimeMillis() {
        long popExposedIntervalTimeSec = -1;
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            try {
                popExposedIntervalTimeSec = Long.parseLong(popExposedIntervalTime);
                popExposedIntervalTimeSec = TimeConstants.TIME_UNIT_MILLIS * popExposedIntervalTimeSec;
            } catch (Exception e) {
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 0x54), e.getMessage());
            }
            if (popExposedIntervalTimeSec > 0) {
                return popExposedIntervalTimeSec;
            }
        }
        return TimeConstants.TIME_UNIT_MILLIS * 15;
    }

    /**
     * Same parse-and-scale scheme, but an unusable value falls back to
     * TimeConstants.DEFAULT_INSTALL_CACHE_TIME rather than a fixed multiple.
     */
    public long getInstallCacheTimeMillis() {
        long installCacheTimeSec = -1;
        if (!TextUtils.isEmpty(installCacheTime)) {
            try {
                installCacheTimeSec = Long.parseLong(installCacheTime);
                installCacheTimeSec = TimeConstants.TIME_UNIT_MILLIS * installCacheTimeSec;
            } catch (Exception e) {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 0x67), e.getMessage());
            }
            if (installCacheTimeSec > 0) {
                return installCacheTimeSec;
            }
        }
        return TimeConstants.DEFAULT_INSTALL_CACHE_TIME;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // Only 0 and 1 are valid scenes; anything else falls back to 0
    public int getPopScene() {
        // Null or empty text returns 0 before any parsing is tried.
        if (TextUtils.isEmpty(popScene)) return 0;
        int scene = -1;
        try {
            scene = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 0xe6), e.getMessage());
        }
        // -1 marks a failed parse, so "1" returns 1, while "2", "-3" and "abc" all return 0.
        return (scene >= 0 && scene <= 1) ? scene : 0;
    }

    /**
     * Returns null when either the ad info or its parameters are missing, so callers must check
     * the result; strings are stored as given, with no parsing or validation at this point.
     */
    public static HttpResponse fromAdInfo(BaseAdInfo ba, long requestTime) {
        if (ba == null) {
            return null;
        }

        BaseAdInfo.Parameters params = ba.getParameters();
        if (params == null) {
            return null;
        }

        HttpResponse httpResponse = new HttpResponse();
        httpResponse.id = ba.getId();
        httpResponse.packageName = ba.getPackageName();
        httpResponse.requestTime = requestTime;
        httpResponse.brand = ba.getBrand();
        httpResponse.iconUrl = ba.getIconUrl();
        httpResponse.deeplink = ba.getDeeplink();
        httpResponse.validationInfo = ba.getValidationInfo();
        httpResponse.upId = ba.getUpId();
        httpResponse.downloadStartActivityClassName = ba.getDownloadStartActivityClassName();
        // The pop settings come from the nested Parameters, while every other field comes from the
        // ad info itself.
        httpResponse.popStyle = params.popStyle;
        httpResponse.popExposedTime = params.popExposedTime;
        httpResponse.popExposedIntervalTime = params.popExposedIntervalTime;
        httpResponse.installCacheTime = params.installCacheTime;
        httpResponse.popScene = params.popScene;
        return httpResponse;
    }
}
