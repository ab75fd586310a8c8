/*
 * Reads code, message, adInfos and data from the JSON reply once, in the constructor; hasAds
 * combines the code and the array.
 */
package adsdk.core.base.common.shared.request.model;

import org.json.JSONArray;
import org.json.JSONObject;

// The ad server's answer: code 0 and the ads, or an error code and message
public class AdResponse {
    public final int code;
    public final String message;
    public final JSONArray ads;
    public final JSONObject data;

    public AdResponse(JSONObject json) {
        // A missing code becomes -1, so such a reply never counts as having ads.
        code = json.optInt("code", -1);
        message = json.optString("message");
        // ads and data stay null when absent or not of the expected JSON type.
        ads = json.optJSONArray("adInfos");
        data = json.optJSONObject("data");
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public JSONArray adArray() {
        return ads;
    }

    public JSONObject adObject() {
        return data;
    }

    public boolean hasAds() {
        // An empty adInfos array gives false even with code 0.
        return code == 0 && ads != null && ads.length() > 0;
    }
}
