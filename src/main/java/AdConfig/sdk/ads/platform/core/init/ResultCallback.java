/*
 * Enabled initializer that ignores the Application and only starts the EventManager singleton.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

import AdConfig.sdk.ads.platform.core.event.EventManager;

public class ResultCallback implements SdkInitializer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        EventManager.getInstance().start();
    }
}
