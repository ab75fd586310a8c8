/*
 * A static holder whose getAppContext refreshes context from SdkHelper.application when that is
 * set, and otherwise returns the last stored value.
 */
package app.launch;

import android.content.Context;
import android.os.Handler;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

public class GlobalContext {
    public static Context context;
    public static Handler handler;

    public static Context getAppContext() {
        if (SdkHelper.application != null) {
            context = SdkHelper.application;
        }
        return context;
    }
}
