package app.cache.core.base.util.module.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The app's lifecycle service: the Application hands it its own and its activities' hooks. */
public interface Logger2 {
    void ensureInitialized();

    void initWithContext(Context ctx);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onApplicationAttached(Application application, Context base);

    void onApplicationCreated(Application application);
}
