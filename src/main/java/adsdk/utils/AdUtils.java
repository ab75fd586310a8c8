/*
 * Resolves resource ids by name within the application's own package, using the Application held
 * by AppContext.
 */
package adsdk.utils;

import android.content.Context;

import ads.common.util.app.context.AppContext;

public class AdUtils {

    public static int layoutId(String name) {
        Context context = AppContext.getInstance().getApplication();
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int tagKey(String name) {
        Context context = AppContext.getInstance().getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
