/*
 * Enabled initializer that starts the SdkClient singleton with the Application. It has no guard,
 * so each init call reaches start.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

import AdConfig.sdk.ads.platform.core.client.SdkClient;

public class EventMessage implements SdkInitializer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        SdkClient.getInstance().start(application);
    }
}
