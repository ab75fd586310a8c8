package app.cache.base.common.registry.ads;

import android.app.Application;
import android.content.Context;

/** The ad dispatcher that the registry hands out: it takes the Application's hooks. */
public interface AdDispatcher {
    void applicationAttachBaseContext(Application application, Context context);

    void applicationOnCreate(Application application);
}
