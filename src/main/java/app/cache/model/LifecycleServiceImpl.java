/*
 * Adapts a lifecycle service interface to AdManager. Every callback fetches the AdManager
 * singleton and passes its arguments through unchanged, and the class keeps no state of its own.
 * ensureInitialized only forces the singleton to exist, while initWithContext calls init and does
 * not use its Context argument.
 */
package app.cache.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.cache.core.base.util.module.service.Logger2;

@ServiceImpl
public class LifecycleServiceImpl implements Logger2 {
    @Override
    public void onActivityPaused(Activity activity) {
        AdManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void ensureInitialized() {
        // getInstance is called only for its side effect of creating the singleton, and the result
        // is dropped.
        AdManager.getInstance();
    }

    @Override
    public void initWithContext(Context ctx) {
        AdManager.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onApplicationAttached(Application application, Context base) {
        AdManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        AdManager.getInstance().applicationOnCreate(application);
    }
}
