/*
 * Enabled initializer that passes the Application straight to SdkHelper.initSdk and keeps no state
 * of its own.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

public class AdSourceRequest implements SdkInitializer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {

        SdkHelper.initSdk(application);
    }
}
