/*
 * Immutable record of one ad event for the game. The constructor sets all ten fields once, and
 * getters read them back. toString renders the fields as a JSON object keyed by field name.
 */
package app.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad event for the game: event type 0 = clicked, 3 = result with its result code (0 = success). */
public class AdError {
    private final int eventType;
    private final String adPosition;
    private final String adType;
    private final String adSource;
    private final String adId;
    private final int resultCode;
    private final String adInfo;
    private final String cacheCallback;
    private final String query;
    private final String ecpm;

    public AdError(int eventType, String adPosition, String adType, String adSource, String adId, int resultCode,
                   String adInfo, String cacheCallback, String query, String ecpm) {
        this.eventType = eventType;
        this.adPosition = adPosition;
        this.adType = adType;
        this.adSource = adSource;
        this.adId = adId;
        this.resultCode = resultCode;
        this.adInfo = adInfo;
        this.cacheCallback = cacheCallback;
        this.query = query;
        this.ecpm = ecpm;
    }

    public int getEventType() {
        return eventType;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdId() {
        return adId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String adInfo() {
        return adInfo;
    }

    public String cacheCallback() {
        return cacheCallback;
    }

    public String query() {
        return query;
    }

    public String getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put removes the key when the value is null, so null string fields are
            // left out of the text instead of appearing as null.
            return new JSONObject().put("eventType", eventType).put("adPosition", adPosition).put("adType", adType)
                    .put("adSource", adSource).put("adId", adId).put("resultCode", resultCode).put("adInfo", adInfo)
                    .put("cacheCallback", cacheCallback).put("query", query).put("ecpm", ecpm).toString();
        } catch (JSONException e) {
            // Falls back to Object.toString, which gives the class name and hash code.
            return super.toString();
        }
    }
}
