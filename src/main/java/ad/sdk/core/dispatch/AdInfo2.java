/*
 * Models one ad request of the game with an id from a counter that all instances share, and turns
 * its click, success and error into events posted to AdManager. Each event carries the request's
 * position, type, source, id as text, a result code, a JSON summary of the request and a message.
 * Null type, position or source are stored as empty strings, so neither the JSON nor the event
 * holds null. A click is event 0 with code 0, a success is event 3 with code 0, and an error is
 * event 3 with a nonzero code.
 */
package ad.sdk.core.dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;

/** One ad request of the game (position, type, source) and the events it reports back to the game. */
public class AdInfo2 {
    public static final int EVENT_CLICK = 0;
    public static final int EVENT_RESULT = 3;
    /**
     * Shared by every instance: the first request gets id 1 and each later one the next integer.
     */
    private static int nextId;

    private final int adId;
    private final String adType;
    private final String position;
    private final String sourceName;

    public AdInfo2(String adType, String position, String sourceName) {
        this.adId = ++nextId;
        this.adType = adType == null ? "" : adType;
        this.position = position == null ? "" : position;
        this.sourceName = sourceName == null ? "" : sourceName;
    }

    public int getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public String getPosition() {
        return position;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void reportClick() {
        post(EVENT_CLICK, 0, "");
    }

    public void reportSuccess() {
        post(EVENT_RESULT, 0, "");
    }

    public void reportError(String code, String msg) {
        int resultCode;
        try {
            resultCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            resultCode = -1;
        }
        // A code of 0 is changed to -1, so an error never looks like a success: "404" gives 404,
        // while "x", null and "0" all give -1.
        post(EVENT_RESULT, resultCode == 0 ? -1 : resultCode, msg);
    }

    private void post(int eventType, int resultCode, String msg) {
        String info;
        try {
            info = new JSONObject().put("adId", adId).put("adType", adType).put("position", position)
                    .put("source", sourceName).put("code", resultCode).toString();
        } catch (JSONException e) {
            // If the JSON cannot be built, the info field holds just the id as text.
            info = String.valueOf(adId);
        }
        AdManager.getInstance().post(new AdError(eventType, position, adType, sourceName, String.valueOf(adId),
                resultCode, info, msg == null ? "" : msg, "", "0"));
    }
}
