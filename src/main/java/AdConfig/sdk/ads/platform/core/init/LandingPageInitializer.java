/*
 * Enabled initializer that passes the Application to LandingPageSDK.init. It has no guard, so each
 * init call reaches that method.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class LandingPageInitializer implements SdkInitializer {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init (application );
    }
}
