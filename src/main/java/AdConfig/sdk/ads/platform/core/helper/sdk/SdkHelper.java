package AdConfig.sdk.ads.platform.core.helper.sdk;

import android.app.Application;

/** Keeps the Application that the ad SDK was started with. */
public class SdkHelper {
    public static Application application;

    public static void initSdk(Application app) {
        application = app;
    }
}
