package app.bus.internal.handler.codec;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResultCallback {

    public static String sid(Context context) {
        String id = ApiClient.isWhitelisted(context, Base64DecryptUtils.decrypt(new byte[]{}, 103));
        if (TextUtils.isEmpty(id)) {
            id = ApiClient.isWhitelisted(context, config(HexDecryptUtils.decrypt(new byte[]{}, 74)));
        }
        return id;
    }

    public static String appName(Context context) {
        String appName = ApiClient.isWhitelisted(context, HexDecryptUtils.decrypt(new byte[]{}, 161));
        if (TextUtils.isEmpty(appName)) {
            appName = ApiClient.isWhitelisted(context, config(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
        }
        return TextUtils.isEmpty(appName) ? Base64DecryptUtils.decrypt(new byte[]{}, 25) : appName;
    }

    public static String config(String name) {
        return RequestBody.prefix + name;
    }

    public static String appId(Context context) {
        String loginToken = ApiClient.isWhitelisted(context, HexDecryptUtils.decrypt(new byte[]{}, 20));
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = ApiClient.isWhitelisted(context, config(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
        }
        return TextUtils.isEmpty(loginToken) ? HexDecryptUtils.decrypt(new byte[]{}, 14) : loginToken;
    }
}
