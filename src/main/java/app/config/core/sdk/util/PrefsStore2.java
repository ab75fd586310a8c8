package app.config.core.sdk.util;

import android.content.Context;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** Reads the app's default preferences. */
public class PrefsStore2 {

    public static String getString(String key, String defValue) {
        Context context = SdkHelper.application;
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
