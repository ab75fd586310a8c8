/*
 * Builds URL-encoded parameter strings, and inspects or rewrites query parameters in URL strings.
 * replaceParams calls replaceParam once per map entry. Each call works on the URL the previous
 * entry produced, so entries can affect each other in map iteration order.
 */
package adsdk.core.internal.common.base.util.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adsdk.core.internal.common.base.model.request.Param;
import adsdk.core.internal.common.base.util.SdkLogger;

public class ResultCallback {
    public static String buildParamString(List<Param> params) {
        StringBuffer paramString = new StringBuffer();
        if (params != null) {
            for (Param param : params) {
                try {
                    // Params with null values are left out entirely.
                    if (param.getValue() == null) continue;
                    paramString.append(URLEncoder.encode(param.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 54)));
                    paramString.append(Base64DecryptUtils.decrypt(new byte[]{}, 5));
                    paramString.append(URLEncoder.encode(param.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 87)));
                    // Each pair ends with a separator, and the last one is removed after the loop
                    // by deleting a single character.
                    paramString.append(HexDecryptUtils.decrypt(new byte[]{}, 52));
                } catch (Exception e) {
                    String errString = HexDecryptUtils.decrypt(new byte[]{}, 214) + e.toString();
                    SdkLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 86), errString);
                    String errString2 = HexDecryptUtils.decrypt(new byte[]{}, 72) + param.toString();
                    SdkLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 154), errString2);
                    // One failing param throws away the whole string after its error and the param
                    // are logged.
                    return null;
                }
            }
            // drop the trailing separator
            if (paramString.length() > 0) {
                paramString = paramString.deleteCharAt(paramString.length() - 1);
            }
        }
        // A null or empty list yields an empty string, not null.
        return paramString.toString();
    }

    // true when any of the keys is a query parameter of the url
    public static boolean hasQueryParam(String url, List<String> keys) {
        boolean result = false;
        // An empty url, or null or empty keys, give false.
        if (!TextUtils.isEmpty(url) && keys != null && !keys.isEmpty()) {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
            }
            if (uri == null) {
                return false;
            }
            Set<String> params = uri.getQueryParameterNames();
            if (params == null || params.isEmpty()) {
                return false;
            }
            Iterator<String> iterator = keys.iterator();
            // Stops at the first key found in the query and returns true, and running out of keys
            // returns false.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
            } while (!params.contains(iterator.next()));
            result = true;
        }
        return result;
    }

    public static String replaceParam(String url, String key, String param) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // The trimmed url is returned only when a replacement runs, and otherwise the url
            // comes back as given.
            String trimmedUrl = url.trim();
            String trimmedKey = key.trim();
            if (!TextUtils.isEmpty(trimmedUrl) && !TextUtils.isEmpty(trimmedKey)) {
                // replaceAll reads the built pattern as a regex with the key unquoted, so
                // metacharacters in the key act as regex syntax. A $ or backslash in param is read
                // as replacement syntax, and a null param becomes the text "null".
                url = trimmedUrl.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 215) + trimmedKey + Base64DecryptUtils.decrypt(new byte[]{}, 130), trimmedKey + HexDecryptUtils.decrypt(new byte[]{}, 169) + param);
            }
        }
        return url;
    }

    public static String replaceParams(String url, Map<String, String> keyMap) {
        if (!TextUtils.isEmpty(url) && keyMap != null && !keyMap.isEmpty()) {
            Iterator iterator = keyMap.entrySet().iterator();
            do {
                if (!iterator.hasNext()) {
                    return url;
                }
                Map.Entry item = (Map.Entry)iterator.next();
                // Null entries are skipped, and keys and values are cast to String.
                if (item == null) continue;
                url = ResultCallback.replaceParam(url, (String)item.getKey(), (String)item.getValue());
            } while (true);
        }
        return url;
    }
}
