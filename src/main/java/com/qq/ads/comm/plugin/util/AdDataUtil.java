/*
 * Helpers that derive display values from ad data: resolveColor picks a color for an ad from a
 * JSON array of style objects kept in the SDK settings, parseAdInfo builds an AdInfo from a JSON
 * object, and hasValidConfig checks that an ad's AdInfo has a title and content. JSON is read with
 * opt accessors, so a missing field becomes an empty string instead of an exception.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SDKStatus;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataUtil {
    /**
     * Starts from a fixed default color, which is returned unchanged when adData is null or no
     * style matches. Each array element with a non-empty value under the style key overrides the
     * color, so the last match wins: for [{k:"#FF0000"},{k:"#00FF00"}] the result is green. A
     * malformed array, a non-object element or a bad color string is caught and ends the scan,
     * keeping the color found so far.
     */
    public static int resolveColor(AdData adData) {
        int defaultColor = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 219));
        if (adData == null) {
            return defaultColor;
        }
        SDKStatus sdkStatus = SDKStatus.getInstance();
        String cacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 103);
        String style = sdkStatus.getSettings().getString(cacheKey);
        LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 201) + style);
        // An empty or absent setting falls back to a built-in style string.
        if (TextUtils.isEmpty(style)) {
            style = HexDecryptUtils.decrypt(new byte[]{}, 225);
        }

        // Ads of type 25 use one fixed key; all other types use their own style key.
        String styleKey = adData.getAdType() != 25 ? adData.getStyleKey() : HexDecryptUtils.decrypt(new byte[]{}, 206);

        try {
            JSONArray styles = new JSONArray(style);
            int length = styles.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = styles.getJSONObject(i);
                String styleValue = jsonObject.optString(styleKey);
                if (!TextUtils.isEmpty(styleValue)) {
                    defaultColor = Color.parseColor(styleValue);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColor;
    }

    /**
     * Returns null when title or content is empty or missing, so callers must check the result;
     * info itself must not be null. images is filled only for a non-empty array, with each element
     * read through optString. An empty button text falls back to one of two fixed labels, chosen
     * by AdInfoParser.isAppType.
     */
    public static AdInfo parseAdInfo(JSONObject info) {
        AdInfo adInfo = new AdInfo();
        adInfo.title = info.optString(HexDecryptUtils.decrypt(new byte[]{}, 232));
        adInfo.content = info.optString(Base64DecryptUtils.decrypt(new byte[]{}, 213));
        if (TextUtils.isEmpty(adInfo.title) || TextUtils.isEmpty(adInfo.content)) {
            adInfo = null;
        } else {

            JSONArray jsonArray = info.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 209));
            if (jsonArray != null && jsonArray.length() > 0) {
                adInfo.images = new String[jsonArray.length()];
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    adInfo.images[i] = jsonArray.optString(i);
                }
            }

            adInfo.subTitle = info.optString(Base64DecryptUtils.decrypt(new byte[]{}, 192));
            adInfo.iconUrl = info.optString(Base64DecryptUtils.decrypt(new byte[]{}, 187));
            adInfo.buttonText = info.optString(HexDecryptUtils.decrypt(new byte[]{}, 245));
            if (TextUtils.isEmpty(adInfo.buttonText)) {
                adInfo.buttonText = AdInfoParser.isAppType(info) ? HexDecryptUtils.decrypt(new byte[]{}, 238) : HexDecryptUtils.decrypt(new byte[]{}, 124);
            }
            LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 197) + adInfo.toString());
        }
        return adInfo;
    }

    /**
     * True only when the ad, its AdInfo, and both title and content are present. This is the same
     * title and content test that makes parseAdInfo return null.
     */
    public static boolean hasValidConfig(AdData adData) {
        return !(adData == null || adData.getAdInfo() == null || TextUtils.isEmpty(adData.getAdInfo().title)
                || TextUtils.isEmpty(adData.getAdInfo().content));
    }

}
