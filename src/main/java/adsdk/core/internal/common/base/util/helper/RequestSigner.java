/*
 * Computes a request signature. It joins fixed fragments, the app credentials, a sorted and
 * encoded query string and the signature key, then hashes the whole string with
 * AdRuntimeConfig.md5. The same parameters in any input order give the same signature, because the
 * keys are sorted first.
 */
package adsdk.core.internal.common.base.util.helper;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import adsdk.core.internal.common.base.model.request.Param;
import adsdk.core.internal.common.base.util.AdRuntimeConfig;

public final class RequestSigner {
    public static String buildSignature(String appId, String appSecret, List<Param> data, String signatureKey) {
        StringBuilder signBuilder = new StringBuilder();
        StringBuilder queryBuilder = new StringBuilder();
        // With null data the leading fragments, appId and appSecret are all left out, and only the
        // tail built below is hashed.
        if (data != null) {
            signBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 122));
            signBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 197));
            signBuilder.append(appId);
            signBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 101));
            signBuilder.append(appSecret);
            signBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 204));
            // keys are de-duplicated (the last value wins) and sorted
            HashMap<String, Param> hashMap = new HashMap<String, Param>();
            ArrayList<String> list = new ArrayList<String>();
            Iterator<Param> iterator = data.iterator();
            while (iterator.hasNext()) {
                Param param = iterator.next();
                // Null params and params with empty keys are skipped.
                if (param == null || TextUtils.isEmpty(param.getKey())) continue;
                String key = param.getKey();
                // A key keeps its first place in the list while the map keeps its last value, so
                // b=2, a=1, b=3 gives keys b, a with a=1 and b=3.
                if (!hashMap.containsKey(key)) {
                    list.add(key);
                }
                hashMap.put(key, param);
            }
            // Natural String order is case-sensitive, so "Z" sorts before "a", and the example
            // above ends as a then b.
            Collections.sort(list);
            for (String key : list) {
                if (queryBuilder.length() > 0) {
                    queryBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                }
                queryBuilder.append(URLEncoder.encode(key));
                queryBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 35));
                // Single-argument URLEncoder uses the platform default charset, and a null value
                // makes it throw.
                queryBuilder.append(URLEncoder.encode(hashMap.get(key).getValue()));
            }
        }
        // The signature key is appended even when data is null.
        queryBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 249));
        queryBuilder.append(signatureKey);
        signBuilder.append(queryBuilder.toString());
        return AdRuntimeConfig.md5(signBuilder.toString());
    }
}
