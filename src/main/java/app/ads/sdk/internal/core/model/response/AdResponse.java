/*
 * Wraps an ad response given as JSON text, which goes to the AdManager constructor. parse keeps
 * the whole object and pulls out one array and one nested object under keys from the decrypt
 * helpers. getArray then checks isValid and hasItems before handing out the array.
 */
package app.ads.sdk.internal.core.model.response;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.internal.core.log.Logger2;
import app.ads.sdk.internal.core.model.base.AdManager;

public class AdResponse extends AdManager {

    public JSONObject json;
    public JSONObject data;
    public JSONArray array;

    public AdResponse(String json) throws JSONException {
        super(json);
    }

    public static AdResponse create(String json) throws JSONException {
        return new AdResponse(json);
    }

    public JSONObject getObject() {
        return data;
    }

    public JSONArray getArray() {
        // Null comes back both for an invalid response and for an absent or empty array, so
        // callers can't tell these cases apart.
        if (!isValid()) {
            return null;
        }
        if (!hasItems()) {
            return null;
        }
        return array;
    }

    @Override
    public boolean hasItems() {
        // optJSONArray leaves array null when the key is missing, and that counts the same as an
        // empty array.
        return array != null && array.length() > 0;
    }

    @Override
    public void parse(JSONObject json) {
        try {
            this.json = json;
            json.optString(HexDecryptUtils.decrypt(new byte[]{}, 54));
            array = this.json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 119));
            data = this.json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 136));
            this.json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 73));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 222),
                    HexDecryptUtils.decrypt(new byte[]{}, 87), e);
        }
    }

}
