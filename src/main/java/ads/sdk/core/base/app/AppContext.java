/*
 * One shared instance holds the Application handed to setApplication; getApplication returns null
 * until then, and a later call replaces the stored one.
 */
package ads.sdk.core.base.app;

import android.app.Application;

/** The Application the ad SDK was started with. */
public class AppContext {
    private static final AppContext instance = new AppContext();
    private Application application;

    public static AppContext getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
