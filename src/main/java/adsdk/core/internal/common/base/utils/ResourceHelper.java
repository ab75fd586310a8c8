package adsdk.core.internal.common.base.utils;

import android.content.Context;
import android.text.TextUtils;

import ads.sdk.core.base.app.AppContext;

/** Resource ids by name in the app's package (0 when the name is not a resource). */
public class ResourceHelper {
    public static int getIdentifier(String name, String type) {
        Context context = AppContext.getInstance().getApplication();
        if (context == null || TextUtils.isEmpty(name)) return 0;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getDrawableRes(String name) {
        return getIdentifier(name, "drawable");
    }
}
