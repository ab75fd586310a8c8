/*
 * Turns a ResultCallback into a JSON report. buildJson writes each of its values as a string into
 * the caller's map, under keys produced by the decrypt helpers, and adds one more decrypted pair.
 * mapToJson then copies the map into a JSONObject. The caller's map is changed in place and keeps
 * these entries afterwards.
 */
package adsdk.core.report.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdJsonBuilder {

    public static JSONObject buildJson(ResultCallback resultCallback, Map<String, String> requestMap) {
        // Concatenating with an empty string gives the decimal text, so adId 42 becomes "42"; time
        // is converted the same way.
        String adId = resultCallback.adId() + "";
        // put replaces any value the caller already held under the same key.
        requestMap.put(HexDecryptUtils.decrypt(new byte[]{},109), adId);
        String key = resultCallback.key();
        requestMap.put(Base64DecryptUtils.decrypt(new byte[]{},28), key);
        String result = resultCallback.result().a();
        requestMap.put(HexDecryptUtils.decrypt(new byte[]{},		57), result);
        String status = resultCallback.status().a();
        requestMap.put(Base64DecryptUtils.decrypt(new byte[]{},130), status);
        String clickEvent = resultCallback.clickEvent().a();
        requestMap.put(HexDecryptUtils.decrypt(new byte[]{},	60), clickEvent);
        String adInfo = resultCallback.adInfo();
        requestMap.put(HexDecryptUtils.decrypt(new byte[]{},13), adInfo);
        String time = resultCallback.time() + "";
        requestMap.put(HexDecryptUtils.decrypt(new byte[]{},64), time);
        requestMap.put(Base64DecryptUtils.decrypt(new byte[]{},0), Base64DecryptUtils.decrypt(new byte[]{},204));
        return mapToJson(requestMap);
    }


    /**
     * Entries follow the map's iteration order, and with org.json a null value leaves that key out
     * of the object.
     */
    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        // the first failing entry stops the copy
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
