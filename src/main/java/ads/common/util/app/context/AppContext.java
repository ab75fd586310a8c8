/*
 * Single shared instance. getApplication returns null whenever the reflective call throws, for any
 * reason, so callers must handle null.
 */
package ads.common.util.app.context;

import android.app.Application;

public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public static AppContext getInstance() {
        return INSTANCE;
    }

    // The running Application, as the platform's ActivityThread knows it
    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
