/*
 * Both methods return the same application object from AppContext, one typed as Context and one as
 * Application.
 */
package adsdk.core.common.shared.internal.util;

import android.app.Application;
import android.content.Context;

import ads.common.util.app.context.AppContext;

public class ActivityLifecycle {

    public static Context enabled() {
        return AppContext.getInstance().getApplication();
    }

    public static Application debug() {
        return AppContext.getInstance().getApplication();
    }
}
