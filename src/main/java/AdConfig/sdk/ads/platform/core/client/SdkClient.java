package AdConfig.sdk.ads.platform.core.client;

import android.app.Application;

/** The ad SDK's client: started once with the Application. */
public class SdkClient {
    private static final SdkClient instance = new SdkClient();
    public Application application;

    public static SdkClient getInstance() {
        return instance;
    }

    public synchronized void start(Application app) {
        if (application == null) {
            application = app;
        }
    }

    public boolean isStarted() {
        return application != null;
    }
}
