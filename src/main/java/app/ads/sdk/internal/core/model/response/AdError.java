/*
 * Holds an ad error's fields and renders them as JSON text. If a parsed JSONObject is attached,
 * that object is returned as is. Otherwise a new object is built from the three scalar fields
 * under keys from the string decrypt helpers.
 */
package app.ads.sdk.internal.core.model.response;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import app.ads.sdk.internal.core.log.Logger2;

public class AdError {

    public String classRef01;
    public int classRef02 = 1;
    public String adInfo;
    public app.ads.sdk.internal.core.model.CacheCallback cacheCallback;

    public JSONObject json;

    @Override
    public String toString() {
        // The attached json takes precedence, so field values set later don't appear in the output
        // while json is non-null.
        if (json != null) {
            return json.toString();
        }
        try {
            JSONObject o = new JSONObject();
            String classRef01Key = Base64DecryptUtils.decrypt(new byte[]{}, 25);
            o.put(classRef01Key, classRef01);
            String classRef02Key = HexDecryptUtils.decrypt(new byte[]{}, 71);
            o.put(classRef02Key, classRef02);
            String adInfoKey = HexDecryptUtils.decrypt(new byte[]{}, 106);
            o.put(adInfoKey, adInfo);
            return o.toString();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 143),
                    HexDecryptUtils.decrypt(new byte[]{}, 24), e);
        }
        return null;
    }
}
