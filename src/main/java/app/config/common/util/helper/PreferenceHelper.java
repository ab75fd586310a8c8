package app.config.common.util.helper;

import android.content.Context;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

public class PreferenceHelper {

    /** The int stored under the key in the named preferences, or the default when there is none. */
    public static int getInt(String name, String key, int defValue) {
        Context context = SdkHelper.application;
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
