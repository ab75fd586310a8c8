/*
 * Reads three identifiers from application metadata through ApiClient.getMetaData. Each method
 * first tries one key and, if that is empty, the same kind of name prefixed by withPrefix. appName
 * and appId then fall back to a fixed default, while sid returns whatever the second lookup gave,
 * which may be empty.
 */
package app.bus.internal.handler.codec;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResultCallback {

    public static String sid(Context context) {
        String id = ApiClient.getMetaData(context, Base64DecryptUtils.decrypt(new byte[]{}, 103));
        if (TextUtils.isEmpty(id)) {
            id = ApiClient.getMetaData(context, withPrefix(HexDecryptUtils.decrypt(new byte[]{}, 74)));
        }
        return id;
    }

    public static String appName(Context context) {
        String appName = ApiClient.getMetaData(context, HexDecryptUtils.decrypt(new byte[]{}, 161));
        if (TextUtils.isEmpty(appName)) {
            appName = ApiClient.getMetaData(context, withPrefix(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
        }
        // ByteStrings builds its configuration path from this name, so the fallback keeps that
        // path from being built from an empty value.
        return TextUtils.isEmpty(appName) ? Base64DecryptUtils.decrypt(new byte[]{}, 25) : appName;
    }

    /**
     * Prepends RequestBody.prefix to form the second-choice metadata key.
     */
    public static String withPrefix(String name) {
        return RequestBody.prefix + name;
    }

    public static String appId(Context context) {
        String appId = ApiClient.getMetaData(context, HexDecryptUtils.decrypt(new byte[]{}, 20));
        if (TextUtils.isEmpty(appId)) {
            appId = ApiClient.getMetaData(context, withPrefix(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
        }
        return TextUtils.isEmpty(appId) ? HexDecryptUtils.decrypt(new byte[]{}, 14) : appId;
    }
}
