/*
 * The order inside onCreate matters. The lifecycle service is told of creation and given the
 * context before activity callbacks are registered, and both SDK initialisers run last.
 */
package com.tz.qqdzz.mig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import adsdk.platform.core.base.common.startup.AdManager;
import app.cache.model.LifecycleServiceImpl;
import app.idcard.core.base.module.service.AdSourceRequest;

/**
 * The Application named in the manifest: hands the app's and activities' hooks to LifecycleServiceImpl
 * and starts the ad SDK's initialisers and the anti-addiction service.
 */
public class MainApplication extends Application {
    private final LifecycleServiceImpl lifecycleService = new LifecycleServiceImpl();
    /**
     * Written fully qualified because the imported AdManager is a different class, the one whose
     * initAll runs in onCreate.
     */
    public final AdSourceRequest antiAddictionService = new app.idcard.feature.ad.AdManager();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context is already attached when the service receives it.
        lifecycleService.onApplicationAttached(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleService.onApplicationCreated(this);
        lifecycleService.initWithContext(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                lifecycleService.onActivityCreated(activity);
            }

            // Started, stopped and save-state events are not forwarded. Only create, resume, pause
            // and destroy reach the service.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                lifecycleService.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                lifecycleService.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                lifecycleService.onActivityDestroyed(activity);
            }
        });
        AdManager.initAll(this);
        try {
            antiAddictionService.init(this);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and onCreate carries on; the service's init is not
            // retried.
            Thread.currentThread().interrupt();
        }
    }
}
