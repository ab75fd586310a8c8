/*
 * Contract for startup steps: isEnabled tells whether a step applies, and init runs it with the
 * Application.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

public interface SdkInitializer {
    boolean isEnabled();

    void init(Application app);
}
